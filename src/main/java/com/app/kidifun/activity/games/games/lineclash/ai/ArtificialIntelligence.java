/*
 * Holds the shared state for a computer-controlled player in the line game: the activity, the
 * three click callbacks it acts through, both players and both unit lists. The constructor stores
 * each reference as given and fixes the difficulty, and play() is an empty hook that subclasses
 * override to take a turn.
 */
package com.app.kidifun.activity.games.games.lineclash.ai;

import com.app.kidifun.activity.games.games.lineclash.LineActivity;
import com.app.kidifun.activity.games.games.lineclash.adapter.LineParamAdapter;
import com.app.kidifun.activity.games.games.lineclash.adapter.LineParamLevelAdapter;
import com.app.kidifun.activity.games.games.lineclash.adapter.LineUnitTypeAdapter;
import com.app.kidifun.activity.games.games.lineclash.helper.LineHelper;
import com.app.kidifun.activity.games.games.lineclash.model.LinePlayer;
import com.app.kidifun.activity.games.games.lineclash.model.LineUnitType;

import java.util.ArrayList;
import java.util.List;

public class ArtificialIntelligence {

    public LineActivity activity;

    public LineUnitTypeAdapter.OnLineUnitClick mCallBackUnit;
    public LineParamAdapter.OnLineParamClick mCallBackParam;
    public LineParamLevelAdapter.OnLineParamLevelClick mCallBackParamLevel;

    /**
     * difficulty is 5 when maxDifficulty is set, otherwise whatever LineHelper returns for the
     * activity; playCount starts at 0 and the subclass increments it once per play() call.
     */
    public int playerId, difficulty, playCount;
    public LinePlayer mePlayer, opponentPlayer;

    public List<LineUnitType> opponentUnits = new ArrayList<>();
    public List<LineUnitType> myUnits = new ArrayList<>();


    public int[] unitSentByOpponent = new int[7];


    public ArtificialIntelligence(LineActivity activity, int playerId, LineUnitTypeAdapter.OnLineUnitClick mCallBackUnit,
                                  LineParamAdapter.OnLineParamClick mCallBackParam,
                                  LineParamLevelAdapter.OnLineParamLevelClick mCallBackParamLevel,
                                  List<LineUnitType> opponentUnits, List<LineUnitType> myUnits, LinePlayer opponentPlayer,
                                  LinePlayer mePlayer, boolean maxDifficulty) {
        this.activity = activity;
        this.mCallBackUnit = mCallBackUnit;
        this.mCallBackParam = mCallBackParam;
        this.mCallBackParamLevel = mCallBackParamLevel;
        // The lists are kept by reference, not copied, so the AI sees later changes made to the
        // same lists; the empty lists from the field initializers are replaced here.
        this.opponentUnits = opponentUnits;
        this.myUnits = myUnits;
        this.opponentPlayer = opponentPlayer;
        this.mePlayer = mePlayer;
        this.difficulty = maxDifficulty ? 5 : LineHelper.getAiDifficulty(activity);
        this.playCount = 0;
        this.playerId = playerId;
    }

    public void play() {


    }

}
