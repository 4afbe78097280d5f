package app.binding

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.lanvoza.R

/**
 * A category button of a report problem page (PillShapedTextButton.onClickListener, kinds 23-28 of
 * the left-out app/callbacks/ActionDispatcher): the report screen holding [page] opens the problem
 * list of that category.
 */
class ProblemCategoryClick(private val page: Fragment) : (String) -> Unit {
    override fun invoke(category: String) {
        page.parentFragment?.let { parent ->
            NavHostFragment.findNavController(parent)
                .navigate(R.id.navigate_account_problem_to_accessories_problem, bundleOf("category_key" to category))
        }
    }
}
