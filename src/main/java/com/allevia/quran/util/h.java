package com.allevia.quran.util;

/**
 * Stand-in: the strings passed to coco are hidden by the code; this hands each back as it is and
 * decodes nothing.
 */
public class h
{
    public static String coco(String s)
    {
        return s;
    }
}
