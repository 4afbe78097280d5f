/*
 * Concrete subclass of _SSO that adds only a public no-argument constructor.
 */
package com.lanvoza.model.domain;

import com.lanvoza.model.entity._SSO;

public class SSO extends _SSO {

    public SSO() {
    }
}
