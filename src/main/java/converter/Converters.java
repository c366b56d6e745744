package converter;

import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The JSON form of the selected decks and of a turn's card ids.
 */
public final class Converters {
    /**
     * A single Gson, created on first use, is shared by both adapters below.
     */
    public final Lazy<Gson> gson = LazyKt.lazy(Gson::new);
    public final Lazy<Gson> jsonAdapter = gson;
    public final Lazy<Gson> cardsAdapter = gson;
}
