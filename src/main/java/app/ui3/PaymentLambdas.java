/*
 * Holds composable lambdas that are built once, when the class is first loaded. Each wraps one
 * ComposeContentLambda constant, with tracked set to false and a fixed int key. The field names do
 * not match the wrapped content: creditCardLambda wraps RetryMessageContent, walletLambda wraps
 * NavigationIconAltContent, cardErrorLambda wraps CreditCardIconContent and confirmLambda wraps
 * BestSellContent.
 */
package app.ui3;

import lambdas.ComposableLambdaImpl;

public abstract class PaymentLambdas {

    /**
     * These final static fields are shared by every caller and are never replaced after class
     * initialisation.
     */
    public static final ComposableLambdaImpl creditCardLambda;
    public static final ComposableLambdaImpl walletLambda;
    public static final ComposableLambdaImpl cardErrorLambda;
    public static final ComposableLambdaImpl confirmLambda;

    static {
        ComposeContentLambda retryMessageContent = ComposeContentLambda.RetryMessageContent;
        ComposableLambdaImpl creditCard = new ComposableLambdaImpl(retryMessageContent, false, 1646420386);
        creditCardLambda = creditCard;

        ComposeContentLambda navigationIconAltContent = ComposeContentLambda.NavigationIconAltContent;
        ComposableLambdaImpl wallet = new ComposableLambdaImpl(navigationIconAltContent, false, 1141144385);
        walletLambda = wallet;

        ComposeContentLambda creditCardIconContent = ComposeContentLambda.CreditCardIconContent;
        ComposableLambdaImpl cardError = new ComposableLambdaImpl(creditCardIconContent, false, -1374042246);
        cardErrorLambda = cardError;

        ComposeContentLambda bestSellContent = ComposeContentLambda.BestSellContent;
        ComposableLambdaImpl confirm = new ComposableLambdaImpl(bestSellContent, false, -1516452852);
        confirmLambda = confirm;

        ComposeContentLambda toggleButtonContent = ComposeContentLambda.ToggleButtonContent;
        new ComposableLambdaImpl(toggleButtonContent, false, -1075686606);
    }
}
