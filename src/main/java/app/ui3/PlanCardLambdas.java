/*
 * Holds three composable lambdas created once at class load, each with tracked set to false and a
 * fixed int key. They cover a toggle icon, the title and the time plan list.
 */
package app.ui3;

import lambdas.ComposableLambdaImpl;

public abstract class PlanCardLambdas {

    public static final ComposableLambdaImpl toggleIconLambda;
    public static final ComposableLambdaImpl titleLambda;
    public static final ComposableLambdaImpl timePlanListLambda;

    static {
        ComposeContentLambda toggleIconContent = ComposeContentLambda.ToggleIconContent;
        ComposableLambdaImpl component = new ComposableLambdaImpl(toggleIconContent, false, -1547704953);
        toggleIconLambda = component;

        // Unlike the other two, the title content is the singleton TitleContent rather than a
        // ComposeContentLambda constant.
        TitleContent titleContent = TitleContent.instance;
        ComposableLambdaImpl title = new ComposableLambdaImpl(titleContent, false, -1471984035);
        titleLambda = title;

        ComposeContentLambda timePlanListContent = ComposeContentLambda.TimePlanListContent;
        ComposableLambdaImpl timePlanList = new ComposableLambdaImpl(timePlanListContent, false, -1613205685);
        timePlanListLambda = timePlanList;
    }
}
