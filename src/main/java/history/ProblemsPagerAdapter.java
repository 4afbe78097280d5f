/*
 * ViewPager2 adapter that serves a fixed list of fragment pages, built in one of two ways. One way
 * is from a scooter kind, for the report-problems screen. The other is from a list handed in by
 * HistoryMainFragment. The variant field records which constructor ran. Both page creation and
 * page count read the same list whichever variant it is.
 */
package history;

import androidx.fragment.app.Fragment;

import app.binding.AccessoryCandyProblemFragment;
import app.binding.AccessoryIoneflyProblemFragment;
import app.binding.FrontScooterCandyProblemFragment;
import app.binding.FrontScooterIoneflyProblemFragment;
import app.binding.SideScooterCandyProblemFragment;
import app.binding.SidescooterProblemFragment;
import app.history.ScooterKind;

import java.util.Arrays;
import kotlin.collections.EmptyList;

import com.lanvoza.report.problems.ReportProblemsFragment;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class ProblemsPagerAdapter extends FragmentStateAdapter {
    // 0: pages handed in by HistoryMainFragment, 1: problem pages for a scooter kind
    public final int variant;
    /**
     * Raw list whose elements are cast to Fragment when a page is created.
     */
    public final List pages;

    public ProblemsPagerAdapter(ReportProblemsFragment reportProblemsFragment, ScooterKind scooterKind) {
        super(reportProblemsFragment.getChildFragmentManager(), reportProblemsFragment.getLifecycle());
        this.variant = 1;
        List list;
        // CANDY and I_ONE_FLY each give three pages: accessory, front and side problems. UNKNOWN
        // gives an empty list, so the pager shows no pages.
        switch (scooterKind) {
            case CANDY:
                list = Arrays.asList(new Fragment[]{new AccessoryCandyProblemFragment(), new FrontScooterCandyProblemFragment(), new SideScooterCandyProblemFragment()});
                break;
            case I_ONE_FLY:
                list = Arrays.asList(new Fragment[]{new AccessoryIoneflyProblemFragment(), new FrontScooterIoneflyProblemFragment(), new SidescooterProblemFragment()});
                break;
            case UNKNOWN:
                list = EmptyList.INSTANCE;
                break;
            default:
                // Reached only for a kind outside the three cases above.
                throw new NoWhenBranchMatchedException();
        }
        this.pages = list;
    }

    public ProblemsPagerAdapter(HistoryMainFragment historyMainFragment, List pages) {
        // Tied to the view lifecycle, so this must be built while the fragment's view exists.
        // getViewLifecycleOwner throws when there is no view.
        super(historyMainFragment.getChildFragmentManager(), historyMainFragment.getViewLifecycleOwner().getLifecycle());
        this.variant = 0;
        this.pages = pages;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Both branches index straight into pages, so a position at or beyond its size throws.
        switch (this.variant) {
            case 0:
                return (Fragment) this.pages.get(position);
            default:
                return (Fragment) this.pages.get(position);
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.variant) {
            case 0:
                return this.pages.size();
            default:
                return this.pages.size();
        }
    }
}
