/*
 * Decides one turn of the computer player by pressing the same unit and upgrade callbacks a human
 * would use, with difficulty setting both how much income is withheld and how often it acts.
 * play() first deducts a difficulty-based share of income, then calls sendUnits and upgradeUnits,
 * which rely on small predicates comparing this player's units with the opponent's. Parameter
 * indexes are used consistently: 0 speed, 1 defense, 2 cost, 3 cooldown, 4 stock, and unit indexes
 * run 0 to 6.
 */
package com.app.kidifun.activity.games.games.lineclash.ai;

import com.app.kidifun.activity.games.games.lineclash.LineActivity;
import com.app.kidifun.activity.games.games.lineclash.adapter.LineParamAdapter;
import com.app.kidifun.activity.games.games.lineclash.adapter.LineParamLevelAdapter;
import com.app.kidifun.activity.games.games.lineclash.adapter.LineUnitTypeAdapter;
import com.app.kidifun.activity.games.games.lineclash.helper.LineParamHelper;
import com.app.kidifun.activity.games.games.lineclash.model.LinePlayer;
import com.app.kidifun.activity.games.games.lineclash.model.LineUnitType;

import java.util.List;

public class ArtificialIntelligenceMain extends ArtificialIntelligence {

    public ArtificialIntelligenceMain(LineActivity activity, int playerId, LineUnitTypeAdapter.OnLineUnitClick mCallBackUnit,
                                      LineParamAdapter.OnLineParamClick mCallBackParam,
                                      LineParamLevelAdapter.OnLineParamLevelClick mCallBackParamLevel,
                                      List<LineUnitType> opponentUnits, List<LineUnitType> myUnits,
                                      LinePlayer opponentPlayer, LinePlayer mePlayer, boolean maxDifficulty) {
        super(activity, playerId, mCallBackUnit, mCallBackParam, mCallBackParamLevel, opponentUnits, myUnits, opponentPlayer,
                mePlayer, maxDifficulty);
    }

    @Override
    public void play() {
        // Withholds part of half the income: with income 100 and difficulty 3, remaining is
        // 100/2/5*3 = 30 and saved is 50-30 = 20, so money drops by 20; at difficulty 5 nothing is
        // withheld, at difficulty 1 it is 40.
        double remainingIncome = mePlayer.income / 2.0 / 5.0 * (double) difficulty;
        double savedIncome = mePlayer.income / 2.0 - remainingIncome;
        mePlayer.money -= savedIncome;
        playCount ++;
        // Difficulty 1 only acts on every third call, difficulty 2 sends each call but upgrades
        // every second call, and higher levels do both each call.
        if (difficulty == 1) {
            if (playCount % 3 == 0) {
                sendUnits();
                upgradeUnits();
            }
        } else if (difficulty < 3) {
            sendUnits();
            if (playCount % 2 == 0) {
                upgradeUnits();
            }
        } else {
            // On the first turn at difficulty 3 or more, buys one defense and four cost upgrades
            // for unit 0 before anything else.
            if (playCount == 1) {
                upgradeParam(1, 0);
                upgradeParam(2, 0);
                upgradeParam(2, 0);
                upgradeParam(2, 0);
                upgradeParam(2, 0);
            }
            sendUnits();
            upgradeUnits();
        }
    }

    private void sendUnits() {
        // Walks from unit 6 down to unit 0, so higher-index units get first claim on the money.
        for (int i = 6; i >= 0; i --) {
            boolean alreadySent = false;
            if (isUnitCanOverFlowOpponent(i)) {
                // Spends until stock or money runs out; the loop ends only when the callback
                // lowers stockCount or money.
                while (hasMoneyToSendUnit(i)) {
                    mCallBackUnit.onLineUnitClick(playerId, i);
                    alreadySent = true;
                }
            }
            int nbSent = 0;
            // At most getUnitSentCountMax() (2) extra units per type; once anything of this type
            // was sent, the forcing rule no longer applies.
            while (nbSent < getUnitSentCountMax() && hasMoneyToSendUnit(i)
                    && (isShouldSendUnit(i) || isNeedToForceOpponentToSendUnit(i, alreadySent))) {
                mCallBackUnit.onLineUnitClick(playerId, i);
                nbSent ++;
                alreadySent = true;
            }
        }

    }

    private boolean hasMoneyToSendUnit(int index) {
        // Needs stock left and money strictly above the real cost, so equal money is not enough.
        return myUnits.get(index).stockCount > 0
                && mePlayer.money > LineParamHelper.getRealValue(myUnits.get(index).params.get(2));
    }

    private boolean isShouldSendUnit(int index) {
        // Below difficulty 3 any affordable unit is sent; otherwise it is sent when the opponent
        // has no stock of that type or this unit's defense level is not lower.
        if (difficulty < 3) {
            return true;
        }
        if (opponentStockNull(index)) {
            return true;
        }
        return !isUnitWeakerThanOpponent(index);
    }

    private boolean isNeedToForceOpponentToSendUnit(int index, boolean alreadySent) {
        if (alreadySent) {
            return false;
        }
        // Forcing applies only when nothing of this type went out this turn and the opponent's
        // stock count has reached its stock capacity.
        if (!isOpponentStockFull(index)) {
            return false;
        }

        return true;
    }

    private int getUnitSentCountMax() {
        return 2;
    }

    private void upgradeUnits(){
        // Stock and cost get a single pass; the remaining upgrades repeat over all seven units
        // until a full pass upgrades nothing, which depends on each upgrade changing money or
        // levels.
        upgradeStocks();
        upgradeCosts();
        boolean loop = true;
        while(loop) {
            loop = false;
            for (int j = 0; j < 7; j ++) {
                if (upgradeParams(j)) {
                    loop = true;
                }
            }
        }
    }

    private void upgradeStocks() {
        for (int i = 0; i < 7; i ++) {
            if (isShouldUpgradeStock(i)) {
                upgradeParam(4, i);
            }
        }
    }

    private void upgradeCosts() {
        for (int i = 0; i < 7; i ++) {
            if (isShouldUpgradeCost(i)) {
                upgradeParam(2, i);
            }
        }
    }

    /**
     * Checks defense, cooldown, cost and speed in that order, so later checks see the money left
     * after earlier upgrades.
     */
    private boolean upgradeParams(int index) {
        boolean didUpdate = false;
        if (isShouldUpgradeDefense(index)){
            upgradeParam(1, index);
            didUpdate = true;
        }
        if (isShouldUpgradeCoolDown(index)) {
            upgradeParam(3, index);
            didUpdate = true;
        }
        if (isShouldUpgradeCost (index)) {
            upgradeParam(2, index);
            didUpdate = true;
        }
        if (isShouldUpgradeSpeed (index)) {
            upgradeParam(0, index);
            didUpdate = true;
        }

        return didUpdate;
    }

    private void upgradeParam(int paramIndex, int unitIndex) {
        // Selects the parameter first, then sends the unit index through the level callback; the
        // two calls are kept in this order.
        mCallBackParam.onLineParamClick(playerId, paramIndex);
        mCallBackParamLevel.onLineParamLevelClick(playerId, unitIndex);
    }

    private boolean hasEnoughMoneyToUpgrade(int unitIndex, int parameterIndex) {
        // Strictly greater than the next level's price.
        return mePlayer.money > myUnits.get(unitIndex).params.get(parameterIndex).costNextLevel;
    }

    // SPEED

    private boolean isShouldUpgradeSpeed(int index) {
        // Speed is only raised for units with stock, a higher defense level than the opponent's
        // and a cooldown not too high, and only while not ahead of the opponent's speed level and
        // at level 14 or below.
        if (!hasEnoughMoneyToUpgrade(index, 0)) {
            return false;
        }
        if (isStockNull(index)) {
            return false;
        }
        if (!isUnitStrongerOtherPlayer(index)) {
            return false;
        }

        if (isCoolDownTooHigh(index)) {
            return false;
        }

        if (hasHigherSpeedThanOpponent(index)) {
            return false;
        }

        return !isFastEnough(index);
    }

    private boolean isFastEnough(int index) {
        return myUnits.get(index).params.get(0).level > 14;
    }

    private boolean hasHigherSpeedThanOpponent(int index) {
        return myUnits.get(index).params.get(0).level
                > opponentUnits.get(index).params.get(0).level;
    }

    // Cost

    private boolean isShouldUpgradeCost(int index) {
        if (!hasEnoughMoneyToUpgrade(index, 2)) {
            return false;
        }
        if (isStockNull(index)) {
            return false;
        }
        if (isCostIsMinimum(index)) {
            return false;
        }
        // Skips the upgrade when the current cost value is below the next level's price, e.g.
        // value 40 and costNextLevel 50.
        return !isUpgradeCostTooExpensive(index);
    }

    private boolean isCostIsMinimum(int index) {
        return myUnits.get(index).params.get(2).value <
                myUnits.get(index).params.get(2).thresholdValue;
    }

    private boolean isUpgradeCostTooExpensive(int index) {
        return myUnits.get(index).params.get(2).value <
                myUnits.get(index).params.get(2).costNextLevel;
    }

    private boolean isUnitCostTooHighForIncome(int index) {
        // True when the real cost exceeds 1.5 times income, e.g. cost 160 against income 100.
        return LineParamHelper.getRealValue(myUnits.get(index).params.get(2))
                > (mePlayer.income * 1.5);
    }

    private boolean isUnitTooExpensiveToUpgradeCost(int index) {
        return LineParamHelper.getRealValue(myUnits.get(index).params.get(2))
                > (myUnits.get(index).params.get(2).thresholdValue)
                + myUnits.get(index).params.get(2).costNextLevel;
    }

    // DEFENSE

    private boolean isShouldUpgradeDefense(int index) {
        if (!hasEnoughMoneyToUpgrade(index, 1)) {
            return false;
        }
        if (isStockNull(index)) {
            return false;
        }
        // A weaker unit always gets defense, a stronger one never does, and at equal levels
        // defense is raised unless the cooldown is too high.
        if (isUnitWeakerThanOpponent(index)) {
            return true;
        }

        if (isUnitStrongerOtherPlayer(index)) {
            return false;
        }

        return !isCoolDownTooHigh(index);
    }

    private boolean isUnitTooWeak(int index) {
        // Tolerates a one-level gap: my level 3 against 5 is too weak (4 < 5), against 4 it is
        // not.
        return (myUnits.get(index).params.get(1).level + 1) <
                opponentUnits.get(index).params.get(1).level;
    }

    private boolean isUnitWeakerThanOpponent(int index) {
        return myUnits.get(index).params.get(1).level <
                opponentUnits.get(index).params.get(1).level;
    }

    private boolean isUnitStrongerOtherPlayer(int index) {
        return myUnits.get(index).params.get(1).level >
                opponentUnits.get(index).params.get(1).level;
    }

    private boolean isShouldUpgradeCoolDown(int index) {
        if (!hasEnoughMoneyToUpgrade(index, 3)) {
            return false;
        }
        if (isStockNull(index)) {
            return false;
        }

        // Defense takes priority: cooldown is not upgraded while the unit is weaker, and stops
        // once below its threshold.
        if (isUnitWeakerThanOpponent(index)) {
            return false;
        }

        if (isCoolDownIsMinimum(index)) {
            return false;
        }

        if (isCoolDownTooHigh(index)) {
            return true;
        }

        if (isCoolDownLongerThanOpponent(index)) {
            return true;
        }

        return false;
    }

    private boolean isCoolDownLongerThanOpponent(int index) {
        return LineParamHelper.getRealValue(myUnits.get(index).params.get(3))
                > LineParamHelper.getRealValue(opponentUnits.get(index).params.get(3));
    }

    private boolean isCoolDownTooHigh(int index) {
        // Too high means above four times the threshold, e.g. threshold 5 and value 21.
        return myUnits.get(index).params.get(3).value >
                (myUnits.get(index).params.get(3).thresholdValue * 4);
    }

    private boolean isCoolDownIsMinimum(int index) {
        return myUnits.get(index).params.get(3).value <
                myUnits.get(index).params.get(3).thresholdValue;
    }

    private boolean isCoolDownFasterThanOpponent(int index) {
        return LineParamHelper.getRealValue(myUnits.get(index).params.get(3)) * 4
                < LineParamHelper.getRealValue(opponentUnits.get(index).params.get(3));
    }

    private boolean isShouldUpgradeStock(int index) {
        if (!hasEnoughMoneyToUpgrade(index, 4)) {
            return false;
        }
        // Stock capacity is only raised once the current stock count has reached it and the real
        // cost is at most four times income.
        if (!isStockFull(index)) {
            return false;
        }
        return !isUnitTooExpensiveToUpgradeStock(index);
    }

    private boolean isStockNull(int index) {
        // Own stock counts as empty only at exactly zero, while the opponent check also treats
        // negative values as empty.
        return myUnits.get(index).params.get(4).value == 0;
    }

    private boolean opponentStockNull(int index) {
        return opponentUnits.get(index).params.get(4).value <= 0;
    }

    private boolean isStockFull(int index) {
        return myUnits.get(index).stockCount >= myUnits.get(index).params.get(4).value;
    }

    private boolean isOpponentStockFull(int index) {
        return opponentUnits.get(index).stockCount >= opponentUnits.get(index).params.get(4).value;
    }

    private boolean hasMoreStockThanOpponent(int index) {
        // Requires a lead of more than seven units, e.g. 15 against 7 is true but 14 against 7 is
        // not.
        return myUnits.get(index).stockCount > opponentUnits.get(index).stockCount + 7;
    }

    private boolean isUnitTooExpensiveToUpgradeStock(int index) {
        return LineParamHelper.getRealValue(myUnits.get(index).params.get(2))
                > (mePlayer.income * 4);
    }

    private boolean isUnitCanOverFlowOpponent(int index) {

        if (hasMoreStockThanOpponent(index) && !isUnitTooWeak(index) && !isUnitCostTooHighForIncome(index)) {
            return true;
        }

        // The result comes down to the defense gap being at most one level and the real cost being
        // at most 1.5 times income.
        return ! isUnitTooWeak(index) && !isUnitCostTooHighForIncome(index);
    }

}
