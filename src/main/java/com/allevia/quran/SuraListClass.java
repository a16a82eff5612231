/*
 * Builds a playlist of sura audio entries from a comma-separated list of sura numbers.
 * BuildPlayList first refills ListAya with a fixed table of 114 suras, each holding a three-digit
 * index and Arabic and English names. It then maps each requested number to its table row and
 * records either a local mp3 path, if that file exists, or a web address built from the same
 * index. Both lists are instance fields reused across calls, so each call clears the previous
 * result before filling it again.
 */
package com.allevia.quran;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An instance keeps state between calls: the same two list objects are cleared and refilled on
 * every BuildPlayList call rather than replaced.
 */
public class SuraListClass
{
    /**
     * Result of the last BuildPlayList call: one AuthorClass per accepted sura number.
     */
    public ArrayList<AuthorClass> ListAyaRange;
    /**
     * Lookup table filled by BuildPlayList, where position n-1 holds sura n; the requested numbers
     * index into it directly.
     */
    public ArrayList<AyaClass> ListAya;

    /**
     * Creating both lists here lets the clear calls at the start of BuildPlayList run on the first
     * call without a null check.
     */
    public
    SuraListClass()
    {
        ListAyaRange = new ArrayList<>();
        ListAya = new ArrayList<>();
    }

    /**
     * SDPath is concatenated directly before ReciteName, so it must already end with a separator:
     * SDPath "/music/" and ReciteName "Reader" give "/music/Reader/036.mp3" for sura 36. Web_link
     * gets a "/" added before the file name. Returns the ListAyaRange field itself, not a copy.
     */
    public
    ArrayList<AuthorClass> BuildPlayList
    (String  ReciteName, String String_Suralist, String SDPath, String Web_link)
    {
        // Clearing before refilling keeps the table at exactly 114 rows; without it, a second call
        // would append another 114 rows, although lookups would still hit the first copy.
        ListAya.clear();
        // Rows must stay in ascending order because the lookup below uses the sura number minus
        // one as the list position.
        ListAya.add(new AyaClass("001", " الفاتحة", "1. Al-Fatihah (The Opening)"));
        ListAya.add(new AyaClass("002","البقرة", "2. Al-Baqarah (The Cow"));
        ListAya.add(new AyaClass("003","ال عمران ", "3. Al-Imran (The Family Of Imran"));
        ListAya.add(new AyaClass("004","النساء", "4. an-Nisa' (Women"));
        ListAya.add(new AyaClass("005", " المائدة", "5. Al-Ma'idah (The Food"));
        ListAya.add(new AyaClass("006", " الانعام", "6. Al-An`am (The Cattle"));
        ListAya.add(new AyaClass("007", " الأعراف", "7. Al-A`raf (The Elevated Places"));
        ListAya.add(new AyaClass("008", " الأنفال", "8. Al-Anfal (The Spoils Of War"));
        ListAya.add(new AyaClass("009", " التوبة ", "9. at-Taubah (Repentance"));
        ListAya.add(new AyaClass("010", " يونس", "10. Yunus (Jonah"));
        ListAya.add(new AyaClass("011", " هود", "11. Hud (Hud"));
        ListAya.add(new AyaClass("012", " يوسف", "12. Yusuf (Joseph"));
        ListAya.add(new AyaClass("013", " الرعد", "13. ar-Ra`d (The Thunder"));
        ListAya.add(new AyaClass("014", " إبراهيم", "14. Ibrahim (Abraham"));
        ListAya.add(new AyaClass("015", " الحجر", "15. Al-Hijr (The Rock"));
        ListAya.add(new AyaClass("016", " النحل", "16. an-Nahl (The Bee"));
        ListAya.add(new AyaClass("017", " الإسراء", "17. Al-Isra (The Night Journey"));
        ListAya.add(new AyaClass("018", " الكهف", "18. Al-Kahf (The Cave"));
        ListAya.add(new AyaClass("019", " مريم", "19. Maryam (Mary"));
        ListAya.add(new AyaClass("020", " طه", "20. Ta Ha (Ta Ha"));
        ListAya.add(new AyaClass("021", " الأنبياء", "21. Al-Anbiya' (The Prophets"));
        ListAya.add(new AyaClass("022", " الحج", "22. Al-Hajj (The Pilgrimage"));
        ListAya.add(new AyaClass("023", " المؤمنون", "23. Al-Mu'minun (The Believers"));
        ListAya.add(new AyaClass("024", " النّور", "24. an-Nur (The Light"));
        ListAya.add(new AyaClass("025", "  الفرقان ", "25. Al-Furqan (The Criterion"));
        ListAya.add(new AyaClass("026", "  الشعراء ", "26. ash-Shu`ara' (The Poets"));
        ListAya.add(new AyaClass("027", " النّمل", "27. an-Naml (The Ant"));
        ListAya.add(new AyaClass("028", " القصص", "28. Al-Qasas (The Narrative"));
        ListAya.add(new AyaClass("029", " العنكبوت", "29. Al-`Ankabut (The Spider"));
        ListAya.add(new AyaClass("030", " الرّوم", "30. ar-Rum (The Romans"));
        ListAya.add(new AyaClass("031", " لقمان", "31. Luqman (Lukman"));
        ListAya.add(new AyaClass("032", " السجدة", "32. as-Sajdah (The Adoration"));
        ListAya.add(new AyaClass("033", " الأحزاب", "33. Al-Ahzab (The Allies"));
        ListAya.add(new AyaClass("034", " سبأ", "34. Saba' (Sheba"));
        ListAya.add(new AyaClass("035", " فاطر", "35. Fatir (The Creator"));
        ListAya.add(new AyaClass("036", " يس", "36. Ya Sin (Ya Sin"));
        ListAya.add(new AyaClass("037", " الصافات", "37. as-Saffat (The Rangers"));
        ListAya.add(new AyaClass("038", " ص", "38. Sad (Sad"));
        ListAya.add(new AyaClass("039", " الزمر", "39. az-Zumar (The Companies"));
        ListAya.add(new AyaClass("040", " غافر", "40. Ghafir (The Forgiving One"));
        ListAya.add(new AyaClass("041", " فصّلت", "41. Fussilat (Revelations Well Expounded"));
        ListAya.add(new AyaClass("042", " الشورى", "42. ash-Shura (The Counsel"));
        ListAya.add(new AyaClass("043", " الزخرف", "43. az-Zukhruf (The Embellishment"));
        ListAya.add(new AyaClass("044", " الدّخان", "44. ad-Dukhan (The Evident Smoke"));
        ListAya.add(new AyaClass("045", " الجاثية", "45. Al-Jathiyah (The Kneeling"));
        ListAya.add(new AyaClass("046", " الأحقاف", "46. Al-Ahqaf (The Sandhills"));
        ListAya.add(new AyaClass("047", " محمد", "47. Muhammad (Muhammad"));
        ListAya.add(new AyaClass("048", " الفتح", "48. Al-Fath (The Victory"));
        ListAya.add(new AyaClass("049", " الحجرات", "49. Al-Hujurat (The Chambers"));
        ListAya.add(new AyaClass("050", " ق", "50. Qaf (Qaf"));
        ListAya.add(new AyaClass("051", " الذاريات", "51. ad-Dhariyat (The Scatterers"));
        ListAya.add(new AyaClass("052", " الطور", "52. at-Tur (The Mountain"));
        ListAya.add(new AyaClass("053", " النجم", "53. an-Najm (The Star"));
        ListAya.add(new AyaClass("054", " القمر", "54. Al-Qamar (The Moon"));
        ListAya.add(new AyaClass("055", " الرحمن", "55. ar-Rahman (The Merciful"));
        ListAya.add(new AyaClass("056", " الواقعة", "56. Al-Waqi`ah (That Which is Coming"));
        ListAya.add(new AyaClass("057", " الحديد", "57. Al-Hadid (The Iron"));
        ListAya.add(new AyaClass("058", " المجادلة", "58. Al-Mujadilah (She Who Pleaded"));
        ListAya.add(new AyaClass("059", " الحشر", "59. Al-Hashr (The Exile"));
        ListAya.add(new AyaClass("060", " الممتحنة", "60. Al-Mumtahanah (She Who is Tested"));
        ListAya.add(new AyaClass("061", " الصف", "61. as-Saff (The Ranks"));
        ListAya.add(new AyaClass("062", " الجمعة", "62. Al-Jumu`ah (Day of Congregation"));
        ListAya.add(new AyaClass("063", " المنافقون", "63. Al-Munafiqun (The Hypocrites"));
        ListAya.add(new AyaClass("064", " التغابن", "64. at-Taghabun (The Cheating"));
        ListAya.add(new AyaClass("065", " الطلاق", "65. at-Talaq"));
        ListAya.add(new AyaClass("066", " التحريم", "66. at-Tahrim (The Prohibition"));
        ListAya.add(new AyaClass("067", " الملك", "67. Al-Mulk (The Kingdom"));
        ListAya.add(new AyaClass("068", " القلم", "68. Al-Qalam (The Pen"));
        ListAya.add(new AyaClass("069", " الحاقة", "69. Al-Haqqah (The Inevitable"));
        ListAya.add(new AyaClass("070", " المعارج", "70. Al-Ma`arij (The Ladders"));
        ListAya.add(new AyaClass("071", " نوح", "71. Nuh (Noah"));
        ListAya.add(new AyaClass("072", " الجن", "72. Al-Jinn (The Jinn"));
        ListAya.add(new AyaClass("073", " المزّمّل", "73. Al-Muzammil (The Mantled One"));
        ListAya.add(new AyaClass("074", " المدّثر", "74. Al-Mudathir (The Clothed One"));
        ListAya.add(new AyaClass("075", " القيامة", "75. Al-Qiyamah (The Resurrection"));
        ListAya.add(new AyaClass("076", " الإنسان", "76. Al-Insane (The Man"));
        ListAya.add(new AyaClass("077", " المرسلات", "77. Al-Mursalat (The Emissaries"));
        ListAya.add(new AyaClass("078", " النبأ", "78. an-Naba' (The Tidings"));
        ListAya.add(new AyaClass("079", " النازعات", "79. an-Nazi`at (Those Who Pull Out"));
        ListAya.add(new AyaClass("080", " عبس", "80. `Abasa (He Frowned"));
        ListAya.add(new AyaClass("081", " التكوير", "81. at-Takwir (The Cessation"));
        ListAya.add(new AyaClass("082", " الإنفطار", "82. Al-Infitar (The Cleaving Asunder"));
        ListAya.add(new AyaClass("083", " المطفّفين", "83. Al-Mutaffifeen (The Defrauders"));
        ListAya.add(new AyaClass("084", " الإنشقاق", "84. Al-Inshiqaq (The Rending"));
        ListAya.add(new AyaClass("085", " البروج", "85. Al-Buruj (the Constellations"));
        ListAya.add(new AyaClass("086", " الطارق", "86. at-Tariq (The Night-Comer"));
        ListAya.add(new AyaClass("087", " الأعلى", "87. Al-A`la (The Most High"));
        ListAya.add(new AyaClass("088", " الغاشية", "88. Al-Ghashiya (Overwhelming Calamity"));
        ListAya.add(new AyaClass("089", " الفجر", "89. Al-Fajr (The Dawn"));
        ListAya.add(new AyaClass("090", " البلد", "90. Al-Balad (The City"));
        ListAya.add(new AyaClass("091", " الشمس", "91. ash-Shams (The Sun"));
        ListAya.add(new AyaClass("092", " الليل", "92. Al-Layl (The Night"));
        ListAya.add(new AyaClass("093", " الضحى", "93. ad-Duha (The Early Hours"));
        ListAya.add(new AyaClass("094", " الشرح", "94. ash-Sharh (The Expansion"));
        ListAya.add(new AyaClass("095", " التين", "95. at-Tin (The Fig"));
        ListAya.add(new AyaClass("096", " العلق", "96. Al-`Alaq (The Clot"));
        ListAya.add(new AyaClass("097", " القدر", "97. Al-qadr (The Majesty"));
        ListAya.add(new AyaClass("098", " البينة", "98. Al-Bayyinah (The Proof"));
        ListAya.add(new AyaClass("099", " الزلزلة", "99. Az-Zalzala (The Shaking"));
        ListAya.add(new AyaClass("100", " العاديات", "100. Al-`Adiyat (The Assaulters"));
        ListAya.add(new AyaClass("101", " القارعة", "101. Al-Qari`ah (The Terrible Calamity"));
        ListAya.add(new AyaClass("102", " التكاثر", "102. at-Takathur (Worldly Gain"));
        ListAya.add(new AyaClass("103", " العصر", "103. Al-`Asr (Time"));
        ListAya.add(new AyaClass("104", " الهمزة", "104. Al-Humazah (The Slanderer"));
        ListAya.add(new AyaClass("105", " الفيل", "105. Al-Fil (The Elephant"));
        ListAya.add(new AyaClass("106", " قريش", "106. Quraish (The Quraish"));
        ListAya.add(new AyaClass("107", " الماعون", "107. Al-Ma`un (The Daily Necessaries"));
        ListAya.add(new AyaClass("108", " الكوثر", "108. Al-Kauthar (Abundance"));
        ListAya.add(new AyaClass("109", " الكافرون", "109. Al-Kafirun (The Unbelievers"));
        ListAya.add(new AyaClass("110", " النصر", "110. an-Nasr (The Help"));
        ListAya.add(new AyaClass("111", " المسد", "111. Al-Masad (The Palm Fibre"));
        ListAya.add(new AyaClass("112", " الإخلاص", "112. Al-Ikhlas (The Unity"));
        ListAya.add(new AyaClass("113", " الفلق", "113. Al-Falaq (The Daybreak"));
        ListAya.add(new AyaClass("114", " النّاس", "114. an-Nas (The Men"));

        // Because the list returned earlier is this same object, a caller still holding the
        // previous result sees it emptied and refilled here.
        ListAyaRange.clear();
        // The regex consumes any whitespace around each comma, so "1, 2 ,114" yields "1", "2",
        // "114". Whitespace at the very start or end of the whole string is not removed, so " 1"
        // later fails to parse and that entry is dropped. An empty input yields one empty token,
        // which also fails, giving an empty playlist.
        List<String> Array_String = Arrays.asList(String_Suralist.split("\\s*,\\s*"));

        // Entries are produced in the order given, and repeated numbers are not merged, so "2,2"
        // yields two identical entries.
        for (String i : Array_String)
        {
            // Any exception skips only the current token. A non-numeric token throws a
            // NumberFormatException. Numbers outside 1..114, such as 0 (position -1) or 115
            // (position 114), throw an IndexOutOfBoundsException. The remaining tokens are still
            // processed.
            try {
                // Example: token "36" parses to 36 and reads position 35, whose AyaIndex is "036".
                // The zero-padded index, not the raw token, is used in both the file path and the
                // link.
                AyaClass ClassTemp = ListAya.get(Integer.parseInt(i)-1);
                // The local path has the form SDPath + ReciteName + "/" + AyaIndex + ".mp3", for
                // example "/music/Reader/036.mp3".
                String Path_name = SDPath + ReciteName + "/" + ClassTemp.AyaIndex + ".mp3";
                File Playfile = new File(Path_name);

                // Existence is checked only once, when the playlist is built. The boolean passed
                // to AuthorClass is true when the stored path refers to the local file and false
                // when it is a web address.
                if (Playfile.exists())
                    ListAyaRange.add(new AuthorClass(ClassTemp.AyaIndex, ClassTemp.SuraArabic,
                            ClassTemp.SuraEnglish, true, Path_name));
                else {
                    // Fallback when no local file exists: the address ends in "/036.mp3" for sura
                    // 36. If Web_link already ends with a slash, the result contains a doubled
                    // slash.
                    String Path_Link = Web_link + "/" + ClassTemp.AyaIndex + ".mp3";
                    ListAyaRange.add(new AuthorClass(ClassTemp.AyaIndex, ClassTemp.SuraArabic,
                            ClassTemp.SuraEnglish, false, Path_Link));
                }
            }
            catch(Exception e) {
            }
        }

        // The result can have fewer entries than the input had tokens, because tokens that threw
        // above were dropped.
        return ListAyaRange;
    }
}
