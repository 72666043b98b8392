package com.prinovik.republicphotogreeting;

public class AppConstants {
    /** Folder under external storage that saved greetings go to. */
    public static String folderName = "RepublicPhotoGreeting";
    /**
     * Saved file names start with this prefix, which is all that SaveTest checks of the name.
     */
    public static String filePrefix = "Greeting_";
    /** Path of the last saved image; set by EditActivity when it saves. */
    public static String savedFilePath;
    public static String shareText = "Make your own photo greetings: ";
    /**
     * Follows shareText in the share message and is opened by the rating item, as SaveTest checks.
     */
    public static String appUrl = "https://play.google.com/store/apps/details?id=com.prinovik.republicphotogreeting";
    public static String moreAppsUrl = "https://play.google.com/store/search?q=com.prinovik";
    /** Toolbar title font, under src/main/assets. */
    public static String fontPath = "fonts/DejaVuSerif-Bold.ttf";
}
