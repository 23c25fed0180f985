package jp.co.quarovo.fantasica.bloodlines;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest { 
    public final static class permission {
        /**
         * The package name followed by .permission.C2D_MESSAGE.
         */
        public final static String C2D_MESSAGE = "jp.co.quarovo.fantasica.bloodlines.permission.C2D_MESSAGE";
    }
}
