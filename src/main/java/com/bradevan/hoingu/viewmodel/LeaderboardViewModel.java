/*
 * Backs the leaderboard screen, which has four fixed tabs, one for each Ldb.TYPE ranking, and
 * shows the rankings list of the selected tab. onViewInflated builds the tabs, selects the first
 * one and loads its rankings. Each tab click selects a tab and loads again, with the results
 * delivered to rankings.
 */
package com.bradevan.hoingu.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.view.View;

import com.bradevan.hoingu.base.BaseViewModel;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.data.firestore.PostRepository;
import com.bradevan.hoingu.data.model.Ldb;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardViewModel extends BaseViewModel {

    public final MutableLiveData<List<Ldb>> rankings = new MutableLiveData<List<Ldb>>();
    public final MutableLiveData<LeaderboardTab> selectedTab = new MutableLiveData<LeaderboardTab>();
    /**
     * Built in onViewInflated. Each tab's index equals its position in the list, so a tag of "2"
     * selects the QUESTIONS tab.
     */
    private List<LeaderboardTab> tabs;

    public LeaderboardViewModel(Application app) {
        super(app);
    }

    /**
     * Unchecked cast, so loadLeaderboard must deliver a List<Ldb>.
     */
    private void onRankingsLoaded(Object o) {
        rankings.setValue((List<Ldb>) o);
    }

    private void loadRankings() {
        // The whole selected tab object goes to the repository, which can read its type, sort
        // field and last-update key from it.
        PostRepository.getInstance().loadLeaderboard(selectedTab.getValue(), this::onRankingsLoaded);
    }

    /**
     * The view tag must be a String holding 0 to 3. Other tags throw NumberFormatException or
     * IndexOutOfBoundsException. tabs must already be built by onViewInflated.
     */
    public void onTabClicked(View view) {
        final int index = Integer.parseInt((String) view.getTag());
        // Clicking the tab that is already selected still triggers a new load.
        selectedTab.setValue(tabs.get(index));
        loadRankings();
    }

    @Override
    protected void onViewInflated() {
        super.onViewInflated();

        tabs = new ArrayList<>();
        // The last two strings of each tab are its sort field and its last-update key, in that
        // constructor order.
        tabs.add(new LeaderboardTab(0, Ldb.TYPE.BEST_SCORE, "BXH: Điểm cao nhất", "bestScore", "lastUpdateBestScore"));
        tabs.add(new LeaderboardTab(1, Ldb.TYPE.TOTAL_SCORE, "BXH: Tổng điểm", "totalScore", "lastUpdateTotalScore"));
        tabs.add(new LeaderboardTab(2, Ldb.TYPE.QUESTIONS, "BXH: Số câu hỏi", "numOfPost", "lastUpdateQuestions"));
        tabs.add(new LeaderboardTab(3, Ldb.TYPE.LIKES, "BXH: Lượt thích", "numOfLike", "lastUpdateLikes"));

        // The first tab, for best score, is the default and is loaded right away.
        selectedTab.setValue(tabs.get(0));
        loadRankings();
    }

    public void navigateUp(View view) {
        callback.onEvent(UiEvent.NAVIGATE_UP);
    }

    /**
     * Immutable description of one tab. The private constructor keeps creation inside this view
     * model.
     */
    public class LeaderboardTab {
        private final int index;
        private final String title;
        private final Ldb.TYPE type;
        private final String sortField;
        private final String lastUpdateKey;

        private LeaderboardTab(int index, Ldb.TYPE type, String title, String sortField, String lastUpdateKey) {
            this.index = index;
            this.title = title;
            this.type = type;
            this.sortField = sortField;
            this.lastUpdateKey = lastUpdateKey;
        }

        public int getIndex() {
            return index;
        }

        public Ldb.TYPE getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getSortField() {
            return sortField;
        }

        public String getLastUpdateKey() {
            return lastUpdateKey;
        }
    }
}
