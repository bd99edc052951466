/*
 * Lets AdLoadRequest treat its waterfall and its bidding group alike: units read by index,
 * updated, and told which unit won or lost.
 */
package com.velvovik.internal.mediation;

import com.velvovik.mediation.MediationSource;

public interface UnitCollection extends MediationSource {
    int getUnitCount();

    MediationAdUnit getUnit(int i);

    void updateUnit(MediationAdUnit unit, boolean success);

    void reportLoss(MediationAdUnit winUnit);

    void reportWin(MediationAdUnit winUnit, MediationAdUnit loseUnit);
}
