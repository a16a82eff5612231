package com.allevia.quran;

/**
 * One sura of the fixed table: its three-digit number and its Arabic and English names.
 */
public class AyaClass
{
    public final String AyaIndex, SuraArabic, SuraEnglish;

    public AyaClass(String AyaIndex, String SuraArabic, String SuraEnglish)
    {
        this.AyaIndex = AyaIndex;
        this.SuraArabic = SuraArabic;
        this.SuraEnglish = SuraEnglish;
    }
}
