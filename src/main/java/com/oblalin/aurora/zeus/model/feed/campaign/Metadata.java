package com.oblalin.aurora.zeus.model.feed.campaign;

import com.oblalin.aurora.commons.model.company_values.CompanyValueItem;
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem;
import com.oblalin.aurora.commons.model.recognition.AwardDetail;
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedTo;

import java.util.ArrayList;

/**
 * What a type-2 post carries besides its text: the campaign it shares, or the award of a
 * recognition post with its recipients and the company values and expertise it names.
 */
public class Metadata {
    public CampaignInfo campaignInfo;
    public AwardDetail award;
    public ArrayList<RecognitionAwardedTo> recognitionAwardedTo;
    public ArrayList<CompanyValueItem> suggestedDorlaZa;
    public ArrayList<ExpertiseItem> expertiseItems;
}
