/*
 * Connects the teams screen's views to a GameSetupViewModel through two observed StateFlows.
 * setViewModel and emissions of loadingStateFlow (local field 0) or gameState (local field 1) set
 * separate bits in mDirtyFlags. executeBindings reruns only the branches whose masks touch those
 * bits: the loading overlay, or the team lists, icons and deck title derived from the current
 * Game. The first pass also attaches the listeners and window insets, and every tap returns
 * through handleCallback with its source id to become a view model call, a navigation or a
 * coroutine in the view model's scope.
 */
package app.ui.binding2;

import androidx.navigation.NavOptions;

import kotlinx.coroutines.flow.StateFlow;

import app.ui.binding3.BindingAdapters;
import adapters.InsetsBindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.DeepLink;
import app.BR;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import callback.ClickListener;

import listeners.ClickBindings;

import com.talnolin.meltefen.R;
import com.talnolin.meltefen.common.feature.ui.button.ButtonView;
import com.talnolin.meltefen.common.feature.ui.button.ImageButtonView;

import game.Game;
import game.GamePlayer;
import game.Team;
import game.TeamColor;
import game.viewmodel.GameSetupViewModel;
import game.viewmodel.ShufflePlayersCoroutine;
import game.viewmodel.StartGameCoroutine;

import players.PlayerAdapterKt;

import java.util.Set;

/**
 * Binds the teams screen: two player lists, visibility of icons and texts from each team's
 * players, a deck count title and eleven click handlers routed through handleCallback.
 */
public final class TeamsBinding extends ControlsBinding implements ClickListener.ClickHandler {

  /**
   * mapBindings places nine views found by id into slots 14 to 22 of the 23-slot array; the
   * constructor reads the four spacers from slots 16, 18, 19 and 21.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296679, 14);
    sViewsWithIds.put(2131296672, 15);
    sViewsWithIds.put(2131296680, 16);
    sViewsWithIds.put(2131296675, 17);
    sViewsWithIds.put(2131296681, 18);
    sViewsWithIds.put(2131296682, 19);
    sViewsWithIds.put(2131296677, 20);
    sViewsWithIds.put(2131296683, 21);
    sViewsWithIds.put(2131296667, 22);
  }
  /**
   * Created on the first bind with a view model and reused; its value is reset each pass and it is
   * handed to both player list adapters.
   */
  public ViewModelHolder viewModelHolder;
  // bit 0: loading flow, bit 1: game state, bit 2: view model, bit 3: initial bind
  public long mDirtyFlags = -1L;
  // views
  public final ConstraintLayout rootLayout;
  public final ConstraintLayout loadingLayout;
  public final RecyclerView bluePlayersList;
  public final RecyclerView redPlayersList;
  // listeners
  public final ClickListener loadingLayoutClick;
  public final ClickListener emptyRedTeamIconClick;
  public final ClickListener shuffleClick;
  public final ClickListener addRedPlayersClick;
  public final ClickListener addBluePlayersClick;
  public final ClickListener backClick;
  public final ClickListener selectedDecksClick;
  public final ClickListener emptyBlueTeamIconClick;
  public final ClickListener startGameClick;
  public final ClickListener redTeamIconClick;
  public final ClickListener blueTeamIconClick;

  public TeamsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the layout once and returns all 23 views by slot; the private constructor
    // casts each slot it uses to its view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
  }
  private TeamsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (ImageButtonView) bindings[1]
      , (TextView) bindings[11]
      , (ButtonView) bindings[2]
      , (ButtonView) bindings[12]
      , (ImageView) bindings[3]
      , (ImageView) bindings[7]
      , (ImageView) bindings[5]
      , (ImageView) bindings[9]
      , (TextView) bindings[6]
      , (TextView) bindings[10]
      , (View) bindings[16]
      , (View) bindings[18]
      , (View) bindings[19]
      , (View) bindings[21]
      );
    // Besides the views the superclass keeps, this binding holds the root, the loading overlay and
    // both player lists.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.loadingLayout = (ConstraintLayout) bindings[13];
    this.loadingLayout.setTag(null);
    this.bluePlayersList = (RecyclerView) bindings[4];
    this.bluePlayersList.setTag(null);
    this.redPlayersList = (RecyclerView) bindings[8];
    this.redPlayersList.setTag(null);
    this.backButton.setTag(null);
    this.selectedDecksView.setTag(null);
    this.shuffleButton.setTag(null);
    this.startGameButton.setTag(null);
    this.blueTeamIcon.setTag(null);
    this.redTeamIcon.setTag(null);
    this.emptyBlueTeamIcon.setTag(null);
    this.emptyRedTeamIcon.setTag(null);
    this.addBluePlayersView.setTag(null);
    this.addRedPlayersView.setTag(null);
    // Tags on the bound views are cleared only after mapBindings has read them; the root keeps a
    // reference back to this binding.
    setRootTag(root);
    // listeners
    loadingLayoutClick = new ClickListener(this, 11);
    emptyRedTeamIconClick = new ClickListener(this, 7);
    shuffleClick = new ClickListener(this, 2);
    addRedPlayersClick = new ClickListener(this, 8);
    addBluePlayersClick = new ClickListener(this, 5);
    backClick = new ClickListener(this, 1);
    selectedDecksClick = new ClickListener(this, 9);
    emptyBlueTeamIconClick = new ClickListener(this, 4);
    startGameClick = new ClickListener(this, 10);
    redTeamIconClick = new ClickListener(this, 6);
    blueTeamIconClick = new ClickListener(this, 3);
    // Sets only bit 3, which every mask in executeBindings includes, so the first pass binds
    // everything.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Overwrites the constructor's -1 so the pending state is exactly the initial-bind bit.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // True while any bit is set, including bits raised by flow emissions not yet bound.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is loadingStateFlow, registered in executeBindings; a change marks bit 0.
        return onChangeLoadingStateFlow(fieldId);
      case 1 :
        // Local field 1 is gameState; only fieldId 0 counts as a change and marks bit 1.
        if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x2L;
          }
          return true;
        }
        return false;
    }
    return false;
  }
  /**
   * A loadingStateFlow emission arrives with fieldId 0; other ids are ignored and report no
   * change.
   */
  public final boolean onChangeLoadingStateFlow(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(GameSetupViewModel viewModel) {
    // Written before the flag so the next executeBindings, which reads this.viewModel after taking
    // the flags, sees this model.
    this.viewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    // Notifies the viewModel property, then schedules a rebind with bit 2 set.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and clearing the flags under the lock keeps changes that arrive mid-bind as new
        // bits for the following pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    GameSetupViewModel viewModel = this.viewModel;
    ViewModelHolder viewModelHolder = null;
    Set<GamePlayer> bluePlayers = null;
    Set<GamePlayer> redPlayers = null;
    String decksText = null;
    Boolean loading = null;

    // 0xf covers all four bits; when none is set neither flow is read.
    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd is bits 0, 2 and 3, so the loading state is reread for its own emission, a new view
        // model or the first bind, but not for a game state change.
        if ((dirtyFlags & 0xdL) != 0) {
                StateFlow loadingStateFlow = null;

                if (viewModel != null) {
                    // read viewModel.loadingStateFlow
                    loadingStateFlow = viewModel.loadingStateFlow;
                }
                // Points the local field 0 observer at the current flow, or drops it when there is
                // no view model, so later emissions reach onFieldChange.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, loadingStateFlow);

                if (loadingStateFlow != null) {
                    // read viewModel.loadingStateFlow.getValue()
                    loading = (Boolean) loadingStateFlow.getValue();
                }
        }
        // 0xe is bits 1, 2 and 3; e.g. a gameState emission sets 0x2, so 0x2 & 0xe is nonzero and
        // the team branch runs, while 0x2 & 0xd is zero and the overlay is left alone.
        if ((dirtyFlags & 0xeL) != 0) {
                StateFlow gameStateFlow = null;

                if (viewModel != null) {
                    viewModelHolder = this.viewModelHolder;
                    if (viewModelHolder == null) {
                        viewModelHolder = new ViewModelHolder();
                        this.viewModelHolder = viewModelHolder;
                    }
                    viewModelHolder.value = viewModel;
                    // read viewModel.gameState
                    gameStateFlow = viewModel.gameState;
                }
                // Local field 1 observes gameState the same way; onFieldChange marks bit 1 for it.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, gameStateFlow);

                Game currentGame = null;
                if (gameStateFlow != null) {
                    // read viewModel.gameState.getValue()
                    currentGame = (Game) gameStateFlow.getValue();
                }

                Team blueTeam = null;
                Team redTeam = null;
                Set<String> decksSelected = null;
                // Without a game, teams and decks stay null, so both player sets are null and the
                // deck count falls back to 0.
                if (currentGame != null) {
                    blueTeam = (Team) currentGame.blueTeam.getValue();
                    decksSelected = currentGame.decksSelected;
                    redTeam = (Team) currentGame.redTeam.getValue();
                }

                if (blueTeam != null) {
                    bluePlayers = blueTeam.players;
                }
                // A null selection counts as zero decks; e.g. three selected decks give 3, which
                // is formatted into new_game_decks_selected.
                int decksCount = decksSelected != null ? decksSelected.size() : 0;
                if (redTeam != null) {
                    redPlayers = redTeam.players;
                }

                // Resources come from the deck view itself, and the string is rebuilt on every
                // team-branch pass.
                decksText = selectedDecksView.getResources().getString(R.string.new_game_decks_selected, Integer.valueOf(decksCount));
        }
    }
    // Listeners and insets are attached only on the first bind; later passes leave them in place.
    if ((dirtyFlags & 0x8L) != 0) {
        InsetsBindings.applyWindowInsets(this.rootLayout);
        ClickBindings.setOnClick(this.loadingLayout, this.loadingLayoutClick);
        ClickBindings.setOnClick(this.backButton, this.backClick);
        ClickBindings.setOnClick(this.selectedDecksView, this.selectedDecksClick);
        ClickBindings.setOnClick(this.shuffleButton, this.shuffleClick);
        ClickBindings.setOnClick(this.startGameButton, this.startGameClick);
        ClickBindings.setOnClick(this.blueTeamIcon, this.blueTeamIconClick);
        ClickBindings.setOnClick(this.redTeamIcon, this.redTeamIconClick);
        ClickBindings.setOnClick(this.emptyBlueTeamIcon, this.emptyBlueTeamIconClick);
        ClickBindings.setOnClick(this.emptyRedTeamIcon, this.emptyRedTeamIconClick);
        ClickBindings.setOnClick(this.addBluePlayersView, this.addBluePlayersClick);
        ClickBindings.setOnClick(this.addRedPlayersView, this.addRedPlayersClick);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // loading may be null when there is no view model or flow; setVisible receives it as is.
        BindingAdapters.setVisible(this.loadingLayout, loading);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        BindingAdapters.setVisibleIfNotEmpty(this.bluePlayersList, bluePlayers);
        // Each list gets its team's players, the shared holder and its TeamColor; a null set
        // reaches the adapter call unchanged.
        PlayerAdapterKt.players(this.bluePlayersList, bluePlayers, viewModelHolder, TeamColor.BLUE);
        BindingAdapters.setVisibleIfNotEmpty(this.redPlayersList, redPlayers);
        PlayerAdapterKt.players(this.redPlayersList, redPlayers, viewModelHolder, TeamColor.RED);
        // Replaces the deck text each pass, including the zero-count text when no game is loaded.
        TextViewBindingAdapter.setText(this.selectedDecksView, decksText);
        // The team icons show while a team has players; the empty-team icons and the two
        // add-players texts show while it has none.
        BindingAdapters.setVisibleIfNotEmpty(this.blueTeamIcon, bluePlayers);
        BindingAdapters.setVisibleIfNotEmpty(this.redTeamIcon, redPlayers);
        BindingAdapters.setHiddenIfNotEmpty(this.emptyBlueTeamIcon, bluePlayers);
        BindingAdapters.setHiddenIfNotEmpty(this.emptyRedTeamIcon, redPlayers);
        BindingAdapters.setHiddenIfNotEmpty(this.addBluePlayersView, bluePlayers);
        BindingAdapters.setHiddenIfNotEmpty(this.addRedPlayersView, redPlayers);
    }
  }

  /**
   * Wraps the view model so the player adapters reach it through one reference this binding
   * updates.
   */
  public static final class ViewModelHolder {
    public GameSetupViewModel value;
  }

  // callbacks
  @Override
  public final void handleCallback(int sourceId) {
    // The model is read once per tap; with none set, every case does nothing.
    GameSetupViewModel viewModel = this.viewModel;
    switch(sourceId) {
        case 1: {
            if (viewModel != null) {
                viewModel.navigateBack();
            }
            break;
        }
        case 2: {
            if (viewModel != null) {
                // Launches ShufflePlayersCoroutine in the model's scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> new ShufflePlayersCoroutine(viewModel).run(continuation));
            }
            break;
        }
        // Ids 3, 4 and 5 (blue icon, empty blue icon, add blue players) all resolve the blue team
        // from the game current at tap time and pass its id to onTeamClicked; a null along the way
        // skips the call.
        case 3: {
            if (viewModel != null) {
                StateFlow gameStateFlow = viewModel.gameState;
                if (gameStateFlow != null) {
                    Game currentGame = (Game) gameStateFlow.getValue();
                    if (currentGame != null) {
                        Team team = (Team) currentGame.blueTeam.getValue();
                        if (team != null) {
                            viewModel.onTeamClicked(team.id);
                        }
                    }
                }
            }
            break;
        }
        case 4: {
            if (viewModel != null) {
                StateFlow gameStateFlow = viewModel.gameState;
                if (gameStateFlow != null) {
                    Game currentGame = (Game) gameStateFlow.getValue();
                    if (currentGame != null) {
                        Team team = (Team) currentGame.blueTeam.getValue();
                        if (team != null) {
                            viewModel.onTeamClicked(team.id);
                        }
                    }
                }
            }
            break;
        }
        case 5: {
            if (viewModel != null) {
                StateFlow gameStateFlow = viewModel.gameState;
                if (gameStateFlow != null) {
                    Game currentGame = (Game) gameStateFlow.getValue();
                    if (currentGame != null) {
                        Team team = (Team) currentGame.blueTeam.getValue();
                        if (team != null) {
                            viewModel.onTeamClicked(team.id);
                        }
                    }
                }
            }
            break;
        }
        // Ids 6, 7 and 8 do the same for the red team.
        case 6: {
            if (viewModel != null) {
                StateFlow gameStateFlow = viewModel.gameState;
                if (gameStateFlow != null) {
                    Game currentGame = (Game) gameStateFlow.getValue();
                    if (currentGame != null) {
                        Team team = (Team) currentGame.redTeam.getValue();
                        if (team != null) {
                            viewModel.onTeamClicked(team.id);
                        }
                    }
                }
            }
            break;
        }
        case 7: {
            if (viewModel != null) {
                StateFlow gameStateFlow = viewModel.gameState;
                if (gameStateFlow != null) {
                    Game currentGame = (Game) gameStateFlow.getValue();
                    if (currentGame != null) {
                        Team team = (Team) currentGame.redTeam.getValue();
                        if (team != null) {
                            viewModel.onTeamClicked(team.id);
                        }
                    }
                }
            }
            break;
        }
        case 8: {
            if (viewModel != null) {
                StateFlow gameStateFlow = viewModel.gameState;
                if (gameStateFlow != null) {
                    Game currentGame = (Game) gameStateFlow.getValue();
                    if (currentGame != null) {
                        Team team = (Team) currentGame.redTeam.getValue();
                        if (team != null) {
                            viewModel.onTeamClicked(team.id);
                        }
                    }
                }
            }
            break;
        }
        // The selected decks text opens the decks deep link with navigation options built here.
        case 9: {
            if (viewModel != null) {
                // The NavOptions arguments are passed through unchanged.
                viewModel.navigate(new DeepLink.DecksLink(true),
                        new NavOptions(false, false, -1, false, false, R.anim.common_fade_in, R.anim.common_fade_out, R.anim.common_fade_in, R.anim.common_fade_out));
            }
            break;
        }
        case 10: {
            // Start game launches StartGameCoroutine in the view model's scope, so the work is
            // cancelled if that view model is cleared.
            if (viewModel != null) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> new StartGameCoroutine(viewModel).run(continuation));
            }
            break;
        }
        // Id 11 from the loading overlay, and any unknown id, lands here and has no effect.
        default:
            break;
    }
  }
}
