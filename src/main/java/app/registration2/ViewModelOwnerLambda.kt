package app.registration2

/** The store/extras producer of the registration screens' view models (kinds 0/2 store, 1/3 extras). */
typealias ViewModelOwnerLambda = app.auth.phone.ViewModelOwnerLambda
