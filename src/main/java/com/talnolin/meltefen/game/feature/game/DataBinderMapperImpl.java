/*
 * Turns an inflated view plus a layout resource id into the matching ViewDataBinding for this
 * module's fifteen layouts. getDataBinder first translates the resource id into a case number
 * through layoutIds. It then requires the root view's tag to equal the expected layout tag string
 * before building the binding: a wrong tag throws, and an unknown id returns null. Three score row
 * layouts are wired by hand here, with their views collected by ViewDataBinding.mapBindings, their
 * tags cleared and the binding fully invalidated. collectDependencies lists the mappers this one
 * relies on, and the multi-view getDataBinder never builds a binding.
 */
package com.talnolin.meltefen.game.feature.game;

import app.util.StringUtils;

import app.ui.binding2.ActionBarBinding;
import app.ui.binding2.CardBinding2;
import databinding.CardReviewBinding;
import app.ui.binding2.ChoiceBinding;
import app.ui.binding2.DeckCardBinding;
import app.ui.binding2.DetailsItemBinding;
import app.ui.binding2.GameCardStackBinding;
import databinding.GamePlayerBinding;
import app.ui.binding2.PlayerItemBinding;
import app.ui.binding2.ResultRowBinding;
import databinding.ScoreBinding;
import app.ui.binding2.SearchBinding;
import app.ui.binding2.StatsItemBinding;
import app.ui.binding2.TeamsBinding;
import databinding.TurnReviewBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; every lookup goes through the static layoutIds table, which is filled
 * once at class load, so separate instances resolve identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps each layout resource id to a local case number from 1 to 15; any id not in the table
     * reads back as 0, which both getDataBinder methods treat as "not this module's layout".
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(15);

    static {
        // The resource id integers must match the generated resources exactly; changing a layout
        // without updating this table leaves getDataBinder returning null for it.
        layoutIds.put(R.layout.adapter__card_review, 1); //layout/adapter__card_review_0
        layoutIds.put(R.layout.adapter__game_player, 2); //layout/adapter__game_player_0
        layoutIds.put(R.layout.adapter__player, 3); //layout/adapter__player_0
        layoutIds.put(R.layout.adapter__score_header, 4); //layout/adapter__score_header_0
        layoutIds.put(R.layout.adapter__score_team, 5); //layout/adapter__score_team_0
        layoutIds.put(R.layout.adapter__score_team_winner, 6); //layout/adapter__score_team_winner_0
        layoutIds.put(R.layout.dialog__delete_player, 7); //layout/dialog__delete_player_0
        layoutIds.put(R.layout.dialog__exit_game, 8); //layout/dialog__exit_game_0
        layoutIds.put(R.layout.fragment__game, 9); //layout/fragment__game_0
        layoutIds.put(R.layout.fragment__game_lobby, 10); //layout/fragment__game_lobby_0
        layoutIds.put(R.layout.fragment__new_game, 11); //layout/fragment__new_game_0
        layoutIds.put(R.layout.fragment__player_selection, 12); //layout/fragment__player_selection_0
        layoutIds.put(R.layout.fragment__score, 13); //layout/fragment__score_0
        layoutIds.put(R.layout.fragment__turn_review, 14); //layout/fragment__turn_review_0
        layoutIds.put(R.layout.widget__card_stack_view, 15); //layout/widget__card_stack_view_0
    }

    /**
     * Builds a fresh list of three mappers on each call: the androidx base adapters mapper and two
     * common module mappers. The data binding runtime merges them with this one, so their layouts
     * and binding ids resolve through their own tables.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.talnolin.meltefen.common.android.DataBinderMapperImpl());
        result.add(new com.talnolin.meltefen.common.feature.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.fragment__game reads back as 9 and reaches the
        // GameCardStackBinding case. An id absent from the table reads back as 0 and skips
        // straight to the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A root without a tag cannot be checked against the expected layout, so the method
            // fails here instead of binding an unknown view tree.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // Only this exact tag string is accepted; any other tag, such as one from a
                    // different layout inflated under this id, falls through to the
                    // IllegalArgumentException below.
                    if("layout/adapter__card_review_0".equals(tag)) {
                        return new CardReviewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for adapter__card_review is invalid. Received: "));
                }
                case  2: {
                    if("layout/adapter__game_player_0".equals(tag)) {
                        return new GamePlayerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for adapter__game_player is invalid. Received: "));
                }
                case  3: {
                    if("layout/adapter__player_0".equals(tag)) {
                        return new PlayerItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for adapter__player is invalid. Received: "));
                }
                case  4: {
                    // Unlike the cases that pass only the root to a binding constructor, this case
                    // assembles ResultRowBinding here, so the slot count and the slot indices must
                    // agree with the layout's binding tags.
                    if("layout/adapter__score_header_0".equals(tag)) {
                        // Collects 6 views from the tree, the root at index 0 and the texts at 1
                        // to 5, with ResultRowBinding.sViewsWithIds supplying the ids to look up.
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, null, ResultRowBinding.sViewsWithIds);
                        // Slots 1, 2 and 3 become round1View, round2View and round3View; a view in
                        // one of those slots that is not a TextView fails the cast with
                        // ClassCastException.
                        TextView round1View = (TextView) bindings[1];
                        TextView round2View = (TextView) bindings[2];
                        TextView round3View = (TextView) bindings[3];
                        // Only the first three texts are passed on.
                        ResultRowBinding binding = new ResultRowBinding(bindingComponent, view, round1View, round2View, round3View);
                        // -1L has all 64 bits set, which marks every binding expression dirty so
                        // that the first pending-bindings pass evaluates all of them.
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        // Each child tag is cleared once its view is captured, so the binding tags
                        // that mapBindings read do not stay on the live views.
                        binding.round1View.setTag(null);
                        binding.round2View.setTag(null);
                        binding.round3View.setTag(null);
                        // The root tag and child tags are cleared before setRootTag(view) and invalidateAll() run, so
                        // the tag checks above apply only to freshly inflated views.
                        binding.setRootTag(view);
                        // Runs last, after setRootTag has linked the root view to this binding,
                        // and requests a rebind of every expression.
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for adapter__score_header is invalid. Received: "));
                }
                case  5: {
                    if("layout/adapter__score_team_0".equals(tag)) {
                        // No id table is passed, so only views that carry binding tags are
                        // collected. The 6 slots hold the root at 0, the team name at 1, the three
                        // rounds at 2 to 4 and the total at 5.
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null);
                        TextView round1View = (TextView) bindings[2];
                        TextView round2View = (TextView) bindings[3];
                        TextView round3View = (TextView) bindings[4];
                        TextView teamNameView = (TextView) bindings[1];
                        TextView totalScoreView = (TextView) bindings[5];
                        // The constructor takes the views in a different order (three rounds, then
                        // team name, then total) from the slot order, which is why each slot is
                        // first named in a local.
                        StatsItemBinding binding = new StatsItemBinding(bindingComponent, view, round1View, round2View, round3View, teamNameView, totalScoreView);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.round1View.setTag(null);
                        binding.round2View.setTag(null);
                        binding.round3View.setTag(null);
                        binding.teamNameView.setTag(null);
                        binding.totalScoreView.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for adapter__score_team is invalid. Received: "));
                }
                case  6: {
                    if("layout/adapter__score_team_winner_0".equals(tag)) {
                        // Allocates 7 slots and passes DetailsItemBinding.sViewsWithIds, so that
                        // views found by id can also take slots. Only slots 0 to 5 are read here,
                        // in the same layout as the score_team case.
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 7, null, DetailsItemBinding.sViewsWithIds);
                        TextView round1View = (TextView) bindings[2];
                        TextView round2View = (TextView) bindings[3];
                        TextView round3View = (TextView) bindings[4];
                        TextView teamNameView = (TextView) bindings[1];
                        TextView totalScoreView = (TextView) bindings[5];
                        DetailsItemBinding binding = new DetailsItemBinding(bindingComponent, view, round1View, round2View, round3View, teamNameView, totalScoreView);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.round1View.setTag(null);
                        binding.round2View.setTag(null);
                        binding.round3View.setTag(null);
                        binding.teamNameView.setTag(null);
                        binding.totalScoreView.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for adapter__score_team_winner is invalid. Received: "));
                }
                case  7: {
                    if("layout/dialog__delete_player_0".equals(tag)) {
                        // DeletePlayerDialogFragment inflates dialog__delete_player and casts its
                        // binding to ActionBarBindingBase in setupView, so the class built here
                        // has to satisfy that cast.
                        return new ActionBarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for dialog__delete_player is invalid. Received: "));
                }
                case  8: {
                    if("layout/dialog__exit_game_0".equals(tag)) {
                        // ExitGameDialogFragment likewise casts the binding of dialog__exit_game
                        // to ChoiceBindingBase before it sets its GameDetailViewModel.
                        return new ChoiceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for dialog__exit_game is invalid. Received: "));
                }
                case  9: {
                    if("layout/fragment__game_0".equals(tag)) {
                        return new GameCardStackBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment__game is invalid. Received: "));
                }
                case  10: {
                    if("layout/fragment__game_lobby_0".equals(tag)) {
                        return new CardBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment__game_lobby is invalid. Received: "));
                }
                case  11: {
                    if("layout/fragment__new_game_0".equals(tag)) {
                        return new TeamsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment__new_game is invalid. Received: "));
                }
                case  12: {
                    if("layout/fragment__player_selection_0".equals(tag)) {
                        return new SearchBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment__player_selection is invalid. Received: "));
                }
                case  13: {
                    if("layout/fragment__score_0".equals(tag)) {
                        return new ScoreBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment__score is invalid. Received: "));
                }
                case  14: {
                    if("layout/fragment__turn_review_0".equals(tag)) {
                        return new TurnReviewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment__turn_review is invalid. Received: "));
                }
                case  15: {
                    if("layout/widget__card_stack_view_0".equals(tag)) {
                        return new DeckCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for widget__card_stack_view is invalid. Received: "));
                }
            }
        }
        // Null signals that the id is not one of this module's layouts; the merged runtime mapper
        // then asks the mappers listed in collectDependencies.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty array has no root to inspect, so the method returns null before it touches the
        // table.
        if(views.length == 0) {
            return null;
        }
        //Check for tag
        if(layoutIds.get(layoutId) > 0) {
            // Only the first view's tag is checked, and only for ids found in layoutIds; the other
            // views are never inspected.
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here, so this module never produces a binding from
        // an array of root views.
        return null;
    }
}
