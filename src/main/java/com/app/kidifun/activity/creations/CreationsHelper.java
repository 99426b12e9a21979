/*
 * Builds the fixed catalogues for the creations screens: the posting rules, the FAQ entries and a
 * lookup of one rule by its string id, and copies a raw creation record into the Creation model.
 * Each call builds a fresh list, so a caller can change what it gets back without affecting other
 * callers. The RULE_ constants are the ids that getRule matches against.
 */
package com.app.kidifun.activity.creations;

import com.app.kidifun.R;
import com.app.kidifun.model.creation.Creation;
import com.app.kidifun.model.creation.CreationFaq;
import com.app.kidifun.model.creation.CreationRaw;
import com.app.kidifun.model.creation.CreationRule;

import java.util.ArrayList;
import java.util.List;

public class CreationsHelper {

    public static final String TAG = CreationsHelper.class.getSimpleName();

    public static final String RULE_ACTIVITY = "activity";
    public static final String RULE_DECOR = "decor";
    public static final String RULE_FRAME = "framing";
    public static final String RULE_LIGHT = "light";
    public static final String RULE_BLUR = "blur";
    public static final String RULE_EDITING = "editing";
    public static final String RULE_EXISTS = "exists";
    public static final String RULE_STEALING = "stealing";

    public static List<CreationRule> getRules() {
        return getRules(false);
    }

    /**
     * fastRule drops the last two rules: with false the list holds eight rules, and with true it
     * holds the first six in the same order.
     */
    public static List<CreationRule> getRules(boolean fastRule) {
        List<CreationRule> rules = new ArrayList<>();

        rules.add(new CreationRule(RULE_ACTIVITY, R.layout.view_creation_rule_activity, R.string.creations_rule_activity_title));
        rules.add(new CreationRule(RULE_DECOR, R.layout.view_creation_rule_decor, R.string.creations_rule_decor_title));
        rules.add(new CreationRule(RULE_FRAME, R.layout.view_creation_rule_frame, R.string.creations_rule_frame_title));
        rules.add(new CreationRule(RULE_LIGHT, R.layout.view_creation_rule_light, R.string.creations_rule_light_title));
        rules.add(new CreationRule(RULE_BLUR, R.layout.view_creation_rule_blur, R.string.creations_rule_blur_title));
        rules.add(new CreationRule(RULE_EDITING, R.layout.view_creation_rule_editing, R.string.creations_rule_editing_title));
        if(!fastRule) {
            // These two rules pass null for the layout and carry only a title.
            rules.add(new CreationRule(RULE_EXISTS, null, R.string.creations_rule_exists_title));
            rules.add(new CreationRule(RULE_STEALING, null, R.string.creations_rule_stealing_title));
        }
        return rules;
    }

    public static List<CreationFaq> getQuestions() {
        List<CreationFaq> questions = new ArrayList<>();
        // Each entry pairs a title string resource with a message string resource; the order here
        // is the page order of the FAQ pager.
        questions.add(new CreationFaq(R.string.creations_faq_1_title, R.string.creations_faq_1_message));
        questions.add(new CreationFaq(R.string.creations_faq_2_title, R.string.creations_faq_2_message));
        questions.add(new CreationFaq(R.string.creations_faq_3_title, R.string.creations_faq_3_message));
        questions.add(new CreationFaq(R.string.creations_faq_4_title, R.string.creations_faq_4_message));
        return questions;
    }

    /**
     * Copies the fields one by one, with the raw field activity stored as activityKey; creationRaw
     * must not be null.
     */
    public static Creation getCreation(CreationRaw creationRaw) {
        Creation creation = new Creation();
        creation.image = creationRaw.image;
        creation.user = creationRaw.user;
        creation.userName = creationRaw.userName;
        creation.active = creationRaw.active;
        creation.key = creationRaw.key;
        creation.activityKey = creationRaw.activity;
        creation.likes = creationRaw.likes;
        return creation;
    }

    /**
     * Searches the full eight-rule list, so exists and stealing are found too, and rebuilds that
     * list on every call. When no id matches, including a null match, where equals returns false,
     * the result is null.
     */
    public static CreationRule getRule(String match) {
        for(CreationRule rule : CreationsHelper.getRules()) {
            if(rule.id.equals(match))
                return rule;
        }
        return null;
    }
}
