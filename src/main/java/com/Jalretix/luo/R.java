package com.Jalretix.luo;

public final class R
{
    private R() {
    }
    
    public static final class color
    {
        public static final int xihe = 2130771968;
        
        private color() {
        }
    }
    
    public static final class drawable
    {
        public static final int \u56fe\u6807 = 2130837506;
        public static final int \u56fe\u6807\u0031 = 2130837507;
        public static final int \u56fe\u6807\u0032 = 2130837508;
        public static final int \u56fe\u6807\u0033 = 2130837509;
        public static final int \u56fe\u6807\u0034 = 2130837510;
        public static final int \u56fe\u6807\u0035 = 2130837511;
        public static final int \u634d\u8d60\u652f\u6301 = 2130837505;
        public static final int \u661f\u6cb3 = 2130837504;
        
        private drawable() {
        }
    }
    
    public static final class id
    {
        public static final int Mode = 2130903041;
        
        private id() {
        }
    }
    
    public static final class layout
    {
        public static final int Mode = 2130968576;
        
        private layout() {
        }
    }
    
    public static final class style
    {
        public static final int xiheMode = 2131034112;
        
        private style() {
        }
    }
}
