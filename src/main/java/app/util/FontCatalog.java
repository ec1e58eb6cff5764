/*
 * Holds three lookup tables that are filled once, when the class is first initialized: a list of
 * 182 font names, a list of 3 family names, and a string of every letter or digit among the first
 * 256 characters. Each table is built in its own static block, and the blocks run in textual
 * order, though none reads another's result. Each name is built from a char array instead of being
 * written as a string literal, so each entry is a separate String object rather than a pooled
 * constant. Callers read the public fields directly, because the class declares no methods.
 */
package app.util;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but an instance holds no
 * state of its own; everything lives in the static fields.
 */
public final class FontCatalog {
    /**
     * The length 182 must equal the highest index assigned below plus one; indices 0 to 181 are
     * each written exactly once, so no slot is left null. Adding a name means raising this size
     * and assigning index 182. Writing past the size throws ArrayIndexOutOfBoundsException during
     * class initialization, which surfaces as ExceptionInInitializerError and leaves the class
     * unusable. final fixes only the array reference, not its slots, so any code holding the field
     * can still replace an entry.
     */
    public static final String[] fontNames = new String[182];

    static {
        // new String(char[]) copies the characters into a fresh String, so comparing an entry with
        // == against a literal of the same text yields false. Lookups must use equals, which is
        // case-sensitive, so this lowercase entry matches only a lowercase query.
        fontNames[0] = new String(new char[]{'a','a','k','a','r'});

        // Spaces inside a name are stored as ordinary characters, so this entry is one name of 17
        // chars, not words to split.
        fontNames[1] = new String(new char[]{'B','i','e','n','v','e','n','u','e',' ','E','u','r','o',' ','T','T'});

        fontNames[2] = new String(new char[]{'R','e','k','h','a'});

        // Escaped entries are stored exactly as the listed code units, 8 here, with no
        // normalization applied, so a query must carry the same code units in the same order to
        // match.
        fontNames[3] = new String(new char[]{'\u4861','\u6e44','\u696e','\u672d','\u4353','\u2d46','\u6f6e','\u7473'});

        fontNames[4] = new String(new char[]{'\u521b','\u827a','\u7e41','\u7425','\u73c0'});

        fontNames[5] = new String(new char[]{'\u521b','\u827a','\u7e41','\u96b6','\u4e66'});

        fontNames[6] = new String(new char[]{'\u6045','\u968b','\u5ad8','\u8c62','\u6781','\u695b'});

        // Entries 7 to 12, 17 and 46 to 55 open with the same two code units, U+6587 and U+9F0E,
        // which together make up fontFamilies[1].
        fontNames[7] = new String(new char[]{'\u6587','\u9f0e','\u4e2d','\u884c','\u4e66'});

        fontNames[8] = new String(new char[]{'\u6587','\u9f0e','\u6df9','\u6c34','\u4f53'});

        fontNames[9] = new String(new char[]{'\u6587','\u9f0e','\u6f47','\u6d12','\u4f53'});

        fontNames[10] = new String(new char[]{'\u6587','\u9f0e','\u77f3','\u5934','\u4f53'});

        fontNames[11] = new String(new char[]{'\u6587','\u9f0e','\u9739','\u96f3','\u4f53'});

        fontNames[12] = new String(new char[]{'\u6587','\u9f0e','\u9999','\u80a0','\u4f53'});

        fontNames[13] = new String(new char[]{'\u5fae','\u8f6f','\u7b80','\u4e2d','\u5706'});

        // The array is in no alphabetical order: index 0 is lowercase, 1 starts with B and 3 is
        // non-ASCII. Callers wanting sorted output or a binary search must therefore sort a copy
        // first.
        fontNames[14] = new String(new char[]{'A','r','p','h','i','c',' ','H','u','o','c','h','a','i','-','B','o','l','d','-','G','B'});

        fontNames[15] = new String(new char[]{'A','r','p','h','i','c',' ','P','e','n','s','i','n','k','a','i',' ','B','o','l','d',' ','G','B'});

        fontNames[16] = new String(new char[]{'A','r','p','h','i','c',' ','F','o','n','s','u','n','g',' ','L','i','g','h','t',' ','B','I','G','5'});

        fontNames[17] = new String(new char[]{'\u6587','\u9f0e','\u4e2d','\u7279','\u5e7f','\u544a','\u4f53'});

        fontNames[18] = new String(new char[]{'A','r','p','h','i','c',' ','H','e','i','t','i',' ','B','o','l','d',' ','B','I','G','5'});

        fontNames[19] = new String(new char[]{'A','r','p','h','i','c',' ','H','e','i','t','i',' ','L','i','g','h','t',' ','B','I','G','5'});

        fontNames[20] = new String(new char[]{'A','r','p','h','i','c',' ','K','a','i','t','i',' ','M','e','d','i','u','m',' ','B','I','G','5'});

        fontNames[21] = new String(new char[]{'A','r','p','h','i','c',' ','L','e','i','s','u',' ','M','e','d','i','u','m',' ','B','I','G','5'});

        fontNames[22] = new String(new char[]{'A','r','p','h','i','c',' ','M','i','n','g','t','i',' ','L','i','g','h','t',' ','B','I','G','5'});

        fontNames[23] = new String(new char[]{'A','r','p','h','i','c',' ','M','i','n','g','t','i',' ','M','e','d','i','u','m',' ','B','I','G','5'});

        fontNames[24] = new String(new char[]{'A','r','p','h','i','c',' ','M','i','n','g','t','i','2',' ','L','i','g','h','t',' ','B','I','G','5'});

        fontNames[25] = new String(new char[]{'A','r','p','h','i','c',' ','Y','e','n','t','i',' ','L','i','g','h','t',' ','B','I','G','5'});

        fontNames[26] = new String(new char[]{'B','o','o','k','s','h','e','l','f',' ','S','y','m','b','o','l',' ','7'});

        // Indices 62, 63 and 68 to 72 follow one dash-separated pattern but are not adjacent, so
        // grouping them needs a prefix match rather than an index range.
        fontNames[27] = new String(new char[]{'E','s','t','r','a','n','g','e','l','o',' ','E','d','e','s','s','a'});

        fontNames[28] = new String(new char[]{'G','a','u','t','a','m','i'});

        fontNames[29] = new String(new char[]{'H','o','l','i','d','a','y','P','i',' ','B','T'});

        fontNames[30] = new String(new char[]{'L','a','t','h','a'});

        fontNames[31] = new String(new char[]{'M','a','n','g','a','l'});

        fontNames[32] = new String(new char[]{'M','a','r','l','e','t','t'});

        fontNames[33] = new String(new char[]{'M','S',' ','O','u','t','l','o','o','k'});

        fontNames[34] = new String(new char[]{'M','S',' ','R','e','f','e','r','e','n','c','e',' ','1'});

        fontNames[35] = new String(new char[]{'M','S',' ','R','e','f','e','r','e','n','c','e',' ','2'});

        fontNames[36] = new String(new char[]{'M','S',' ','R','e','f','e','r','e','n','c','e',' ','S','p','e','c','i','a','l','t','y'});

        fontNames[37] = new String(new char[]{'M','V',' ','B','o','l','i'});

        fontNames[38] = new String(new char[]{'R','a','a','v','i'});

        fontNames[39] = new String(new char[]{'R','e','f','S','p','e','c','i','a','l','t','y'});

        // Indices 87 to 89 share a prefix and a suffix and differ only in the middle, so each must
        // be matched in full.
        fontNames[40] = new String(new char[]{'S','h','r','u','t','i'});

        // This name ends with a space after the apostrophe, making 9 chars in all; trimming either
        // the query or this entry before comparing would lose the match.
        fontNames[41] = new String(new char[]{'S','y','m','b','o','l'});

        fontNames[42] = new String(new char[]{'W','e','b','d','i','n','g','s'});

        fontNames[43] = new String(new char[]{'W','i','n','g','d','i','n','g','s'});

        fontNames[44] = new String(new char[]{'W','i','n','g','d','i','n','g','s',' ','2'});

        fontNames[45] = new String(new char[]{'W','i','n','g','d','i','n','g','s',' ','3'});

        fontNames[46] = new String(new char[]{'\u6587','\u9f0e','\u4e2d','\u660e','\u7c21'});

        fontNames[47] = new String(new char[]{'\u6587','\u9f0e','\u4e2d','\u6977','\u7c21'});

        fontNames[48] = new String(new char[]{'\u6587','\u9f0e','\u65b0','\u85dd','\u9ad4'});

        fontNames[49] = new String(new char[]{'\u6587','\u9f0e','\u6d77','\u5831','\u9ad4'});

        fontNames[50] = new String(new char[]{'\u6587','\u9f0e','\u7279','\u660e'});

        fontNames[51] = new String(new char[]{'\u6587','\u9f0e','\u7279','\u660e','\u7c21'});

        fontNames[52] = new String(new char[]{'\u6587','\u9f0e','\u7a7a','\u758a','\u5713'});

        fontNames[53] = new String(new char[]{'\u6587','\u9f0e','\u7c97','\u884c','\u6977'});

        fontNames[54] = new String(new char[]{'\u6587','\u9f0e','\u7c97','\u9b4f','\u7891'});

        fontNames[55] = new String(new char[]{'\u6587','\u9f0e','\u7c97','\u9ed1','\u7c21'});

        fontNames[56] = new String(new char[]{'\u83ef','\u5eb7','\u7d9c','\u85dd','\u9ad4'});

        // ASCII letters and digits mixed with escaped characters form a single name, 12 chars long
        // here.
        fontNames[57] = new String(new char[]{'C','u','r','s','o','r'});

        fontNames[58] = new String(new char[]{'D','i','n','g','b','a','t','s'});

        // Many bases appear in up to three forms: the bare name, the name followed by (P), and the
        // name followed by U+5916 U+5B57 U+96C6, as at 161, 162 and 163. Each form is its own
        // entry, so matching the bare name does not imply the others exist.
        fontNames[59] = new String(new char[]{'G','o','h','a','-','T','i','b','e','b',' ','Z','e','m','e','n'});

        fontNames[60] = new String(new char[]{'O','p','e','n','S','y','m','b','o','l'});

        // The weight suffix, W2, W4 or W6 in 130 to 136, comes before (P). The (P) form of a
        // weight therefore ends with ')' rather than the weight digit.
        fontNames[61] = new String(new char[]{'S','t','a','n','d','a','r','d',' ','S','y','m','b','o','l','s',' ','L'});

        fontNames[62] = new String(new char[]{'C','o','d','e','-','2','5','-','2','5','-','I','n','t'});

        fontNames[63] = new String(new char[]{'C','o','d','e','-','2','5','-','3','0','-','D','H'});

        fontNames[64] = new String(new char[]{'C','o','m','m','o','n','B','u','l','l','e','t','s'});

        fontNames[65] = new String(new char[]{'O','p','t','i','m','u','m'});

        fontNames[66] = new String(new char[]{'S','e','r','p','e','n','t','i','n','e'});

        fontNames[67] = new String(new char[]{'T','u','n','g','a'});

        fontNames[68] = new String(new char[]{'C','o','d','e','-','2','5','-','2','0','-','D','H'});

        fontNames[69] = new String(new char[]{'C','o','d','e','-','2','5','-','2','0','-','I','n','t'});

        fontNames[70] = new String(new char[]{'C','o','d','e','-','2','5','-','2','5','-','D','H'});

        fontNames[71] = new String(new char[]{'C','o','d','e','-','2','5','-','2','5','-','E','H'});

        fontNames[72] = new String(new char[]{'C','o','d','e','-','2','5','-','2','5','-','H','H'});

        fontNames[73] = new String(new char[]{'A','f','t','e','r','m','a','t','h',' ','(','B','R','K',')'});

        fontNames[74] = new String(new char[]{'A','l','p','h','a','b','e','t','T','r','a','i','n'});

        fontNames[75] = new String(new char[]{'A','n','i','m','a','l','s',' ','1'});

        fontNames[76] = new String(new char[]{'A','n','t','P','i','l','e'});

        fontNames[77] = new String(new char[]{'B','i','g'});

        fontNames[78] = new String(new char[]{'C','H','E',' ','L','I','V','E','S','!'});

        fontNames[79] = new String(new char[]{'D','r','.','e','y','e',' ','p','h','o','n','e','t','i','c',' ','s','y','m','b','o','l'});

        fontNames[80] = new String(new char[]{'E','l','z','e','v','i','e','r','-','C','a','p','s'});

        fontNames[81] = new String(new char[]{'I','D',' ','S','u','p','e','r','n','o','v','a','S','W'});

        fontNames[82] = new String(new char[]{'I','g','l','o','o','L','a','s','e','r'});

        fontNames[83] = new String(new char[]{'J','a','s','p','e','r',' ','(','B','R','K',')'});

        fontNames[84] = new String(new char[]{'L','i','l','i','t','h'});

        fontNames[85] = new String(new char[]{'m','o','v','i','e','b','o','a','r','d'});

        // After the long escaped run the last two entries are ASCII again; 181 is the highest
        // index and so sets the array size of 182.
        fontNames[86] = new String(new char[]{'p','h','o','n','y'});

        fontNames[87] = new String(new char[]{'S','I','L','D','o','u','l','o','s','I','P','A'});

        fontNames[88] = new String(new char[]{'S','I','L','M','a','n','u','s','c','r','i','p','t','I','P','A'});

        fontNames[89] = new String(new char[]{'S','I','L','S','o','p','h','i','a','I','P','A'});

        fontNames[90] = new String(new char[]{'S','m','u','r','f','i','n','\'',' '});

        fontNames[91] = new String(new char[]{'T','e','j','a','r','a','t','c','h','i'});

        fontNames[92] = new String(new char[]{'Z','W','A','d','o','b','e','F'});

        fontNames[93] = new String(new char[]{'\u5168','\u771f','\u4e2d','\u4eff','\u5b8b'});

        fontNames[94] = new String(new char[]{'\u5168','\u771f','\u4e2d','\u5713','\u9ad4'});

        fontNames[95] = new String(new char[]{'\u5168','\u771f','\u4e2d','\u660e','\u9ad4'});

        fontNames[96] = new String(new char[]{'\u5168','\u771f','\u4e2d','\u7d30','\u9ed1','\u9ad4'});

        fontNames[97] = new String(new char[]{'\u5168','\u771f','\u4e2d','\u96b8','\u66f8'});

        fontNames[98] = new String(new char[]{'\u5168','\u771f','\u4e2d','\u9ed1','\u9ad4'});

        fontNames[99] = new String(new char[]{'\u5168','\u771f','\u52d8','\u4ead','\u6d41'});

        fontNames[100] = new String(new char[]{'\u5168','\u771f','\u53e4','\u5370','\u9ad4'});

        fontNames[101] = new String(new char[]{'\u5168','\u771f','\u5747','\u660e','\u9ad4'});

        fontNames[102] = new String(new char[]{'\u5168','\u771f','\u65b0','\u4e2d','\u660e'});

        fontNames[103] = new String(new char[]{'\u5168','\u771f','\u65b0','\u7d30','\u660e'});

        fontNames[104] = new String(new char[]{'\u5168','\u771f','\u65b9','\u65b0','\u66f8'});

        fontNames[105] = new String(new char[]{'\u5168','\u771f','\u6977','\u66f8'});

        fontNames[106] = new String(new char[]{'\u5168','\u771f','\u6a19','\u6e96','\u6977','\u66f8'});

        fontNames[107] = new String(new char[]{'\u5168','\u771f','\u6a19','\u6e96','\u7d30','\u660e'});

        fontNames[108] = new String(new char[]{'\u5168','\u771f','\u6d77','\u5831','\u9ad4'});

        fontNames[109] = new String(new char[]{'\u5168','\u771f','\u7279','\u660e','\u9ad4'});

        fontNames[110] = new String(new char[]{'\u5168','\u771f','\u7279','\u9ed1','\u9ad4'});

        fontNames[111] = new String(new char[]{'\u5168','\u771f','\u758a','\u9ed1','\u9ad4'});

        fontNames[112] = new String(new char[]{'\u5168','\u771f','\u7c97','\u4eff','\u5b8b'});

        fontNames[113] = new String(new char[]{'\u5168','\u771f','\u7c97','\u5713','\u9ad4'});

        fontNames[114] = new String(new char[]{'\u5168','\u771f','\u7c97','\u660e','\u9ad4'});

        fontNames[115] = new String(new char[]{'\u5168','\u771f','\u7d30','\u4eff','\u5b8b'});

        fontNames[116] = new String(new char[]{'\u5168','\u771f','\u7d30','\u96b8','\u66f8'});

        fontNames[117] = new String(new char[]{'\u5168','\u771f','\u7d9c','\u85dd','\u9ad4'});

        fontNames[118] = new String(new char[]{'\u5168','\u771f','\u884c','\u66f8'});

        fontNames[119] = new String(new char[]{'\u5168','\u771f','\u8d85','\u7279','\u660e'});

        fontNames[120] = new String(new char[]{'\u5168','\u771f','\u8d85','\u7279','\u9ed1'});

        fontNames[121] = new String(new char[]{'\u5168','\u771f','\u984f','\u9ad4'});

        fontNames[122] = new String(new char[]{'\u83ef','\u5eb7','P','O','P','1','\u9ad4','W','7','\u5916','\u5b57','\u96c6'});

        fontNames[123] = new String(new char[]{'\u83ef','\u5eb7','P','O','P','1','\u9ad4','\u7834','\u97f3','\u4e00'});

        fontNames[124] = new String(new char[]{'\u83ef','\u5eb7','P','O','P','1','\u9ad4','\u7834','\u97f3','\u4e09'});

        fontNames[125] = new String(new char[]{'\u83ef','\u5eb7','P','O','P','1','\u9ad4','\u7834','\u97f3','\u4e8c'});

        fontNames[126] = new String(new char[]{'\u83ef','\u5eb7','\u4e2d','\u660e','\u9ad4','(','P',')'});

        fontNames[127] = new String(new char[]{'\u83ef','\u5eb7','\u4e2d','\u660e','\u9ad4','\u5916','\u5b57','\u96c6'});

        fontNames[128] = new String(new char[]{'\u83ef','\u5eb7','\u4e2d','\u9ed1','\u9ad4','(','P',')'});

        fontNames[129] = new String(new char[]{'\u83ef','\u5eb7','\u4e2d','\u9ed1','\u9ad4','\u5916','\u5b57','\u96c6'});

        fontNames[130] = new String(new char[]{'\u83ef','\u5eb7','\u4eff','\u5b8b','\u9ad4','W','2'});

        fontNames[131] = new String(new char[]{'\u83ef','\u5eb7','\u4eff','\u5b8b','\u9ad4','W','2','(','P',')'});

        fontNames[132] = new String(new char[]{'\u83ef','\u5eb7','\u4eff','\u5b8b','\u9ad4','W','4'});

        fontNames[133] = new String(new char[]{'\u83ef','\u5eb7','\u4eff','\u5b8b','\u9ad4','W','4','(','P',')'});

        fontNames[134] = new String(new char[]{'\u83ef','\u5eb7','\u4eff','\u5b8b','\u9ad4','W','4','\u5916','\u5b57','\u96c6'});

        fontNames[135] = new String(new char[]{'\u83ef','\u5eb7','\u4eff','\u5b8b','\u9ad4','W','6'});

        fontNames[136] = new String(new char[]{'\u83ef','\u5eb7','\u4eff','\u5b8b','\u9ad4','W','6','(','P',')'});

        fontNames[137] = new String(new char[]{'\u83ef','\u5eb7','\u52d8','\u4ead','\u6d41','\u5916','\u5b57','\u96c6'});

        fontNames[138] = new String(new char[]{'\u83ef','\u5eb7','\u53ef','\u611b','\u82f1','\u6587','\u7bc7'});

        fontNames[139] = new String(new char[]{'\u83ef','\u5eb7','\u6977','\u66f8','\u9ad4','W','3'});

        fontNames[140] = new String(new char[]{'\u83ef','\u5eb7','\u6977','\u66f8','\u9ad4','W','3','(','P',')'});

        fontNames[141] = new String(new char[]{'\u83ef','\u5eb7','\u6977','\u66f8','\u9ad4','W','5'});

        fontNames[142] = new String(new char[]{'\u83ef','\u5eb7','\u6977','\u66f8','\u9ad4','W','5','(','P',')'});

        fontNames[143] = new String(new char[]{'\u83ef','\u5eb7','\u6977','\u66f8','\u9ad4','W','5','\u5916','\u5b57','\u96c6'});

        fontNames[144] = new String(new char[]{'\u83ef','\u5eb7','\u6977','\u66f8','\u9ad4','W','7'});

        fontNames[145] = new String(new char[]{'\u83ef','\u5eb7','\u6977','\u66f8','\u9ad4','W','7','(','P',')'});

        fontNames[146] = new String(new char[]{'\u83ef','\u5eb7','\u7279','\u7c97','\u6977','\u9ad4'});

        fontNames[147] = new String(new char[]{'\u83ef','\u5eb7','\u7279','\u7c97','\u6977','\u9ad4','(','P',')'});

        fontNames[148] = new String(new char[]{'\u83ef','\u5eb7','\u7279','\u7c97','\u6977','\u9ad4','\u5916','\u5b57','\u96c6'});

        fontNames[149] = new String(new char[]{'\u83ef','\u5eb7','\u7c97','\u5713','\u9ad4'});

        fontNames[150] = new String(new char[]{'\u83ef','\u5eb7','\u7c97','\u5713','\u9ad4','(','P',')'});

        fontNames[151] = new String(new char[]{'\u83ef','\u5eb7','\u7c97','\u5713','\u9ad4','\u5916','\u5b57','\u96c6'});

        fontNames[152] = new String(new char[]{'\u83ef','\u5eb7','\u7c97','\u660e','\u9ad4'});

        fontNames[153] = new String(new char[]{'\u83ef','\u5eb7','\u7c97','\u660e','\u9ad4','(','P',')'});

        fontNames[154] = new String(new char[]{'\u83ef','\u5eb7','\u7c97','\u660e','\u9ad4','\u5916','\u5b57','\u96c6'});

        fontNames[155] = new String(new char[]{'\u83ef','\u5eb7','\u7c97','\u9ed1','\u9ad4'});

        fontNames[156] = new String(new char[]{'\u83ef','\u5eb7','\u7c97','\u9ed1','\u9ad4','(','P',')'});

        fontNames[157] = new String(new char[]{'\u83ef','\u5eb7','\u7c97','\u9ed1','\u9ad4','\u5916','\u5b57','\u96c6'});

        fontNames[158] = new String(new char[]{'\u83ef','\u5eb7','\u7d30','\u5713','\u9ad4'});

        fontNames[159] = new String(new char[]{'\u83ef','\u5eb7','\u7d30','\u5713','\u9ad4','(','P',')'});

        fontNames[160] = new String(new char[]{'\u83ef','\u5eb7','\u7d30','\u5713','\u9ad4','\u5916','\u5b57','\u96c6'});

        fontNames[161] = new String(new char[]{'\u83ef','\u5eb7','\u7d30','\u660e','\u9ad4'});

        fontNames[162] = new String(new char[]{'\u83ef','\u5eb7','\u7d30','\u660e','\u9ad4','(','P',')'});

        fontNames[163] = new String(new char[]{'\u83ef','\u5eb7','\u7d30','\u660e','\u9ad4','\u5916','\u5b57','\u96c6'});

        fontNames[164] = new String(new char[]{'\u83ef','\u5eb7','\u884c','\u66f8','\u9ad4'});

        fontNames[165] = new String(new char[]{'\u83ef','\u5eb7','\u884c','\u66f8','\u9ad4','(','P',')'});

        fontNames[166] = new String(new char[]{'\u83ef','\u5eb7','\u884c','\u66f8','\u9ad4','\u5916','\u5b57','\u96c6'});

        fontNames[167] = new String(new char[]{'\u83ef','\u5eb7','\u8d85','\u660e','\u9ad4'});

        fontNames[168] = new String(new char[]{'\u83ef','\u5eb7','\u8d85','\u660e','\u9ad4','(','P',')'});

        fontNames[169] = new String(new char[]{'\u83ef','\u5eb7','\u8d85','\u660e','\u9ad4','\u5916','\u5b57','\u96c6'});

        fontNames[170] = new String(new char[]{'\u83ef','\u5eb7','\u8d85','\u9ed1','\u9ad4'});

        fontNames[171] = new String(new char[]{'\u83ef','\u5eb7','\u8d85','\u9ed1','\u9ad4','(','P',')'});

        fontNames[172] = new String(new char[]{'\u83ef','\u5eb7','\u8d85','\u9ed1','\u9ad4','\u5916','\u5b57','\u96c6'});

        fontNames[173] = new String(new char[]{'\u83ef','\u5eb7','\u96b8','\u66f8','\u9ad4','W','3'});

        fontNames[174] = new String(new char[]{'\u83ef','\u5eb7','\u96b8','\u66f8','\u9ad4','W','3','(','P',')'});

        fontNames[175] = new String(new char[]{'\u83ef','\u5eb7','\u96b8','\u66f8','\u9ad4','W','5'});

        fontNames[176] = new String(new char[]{'\u83ef','\u5eb7','\u96b8','\u66f8','\u9ad4','W','5','(','P',')'});

        fontNames[177] = new String(new char[]{'\u83ef','\u5eb7','\u96b8','\u66f8','\u9ad4','W','5','\u5916','\u5b57','\u96c6'});

        fontNames[178] = new String(new char[]{'\u83ef','\u5eb7','\u96b8','\u66f8','\u9ad4','W','7'});

        fontNames[179] = new String(new char[]{'\u83ef','\u5eb7','\u96b8','\u66f8','\u9ad4','W','7','(','P',')'});

        fontNames[180] = new String(new char[]{'R','e','n','a','u','l','t',' ','M','N'});

        fontNames[181] = new String(new char[]{'B','C',' ','I','2','5',' ','W','i','d','e'});
    }

    /**
     * Declared without an initializer, so the static block below must assign it exactly once; Java
     * rejects a second assignment or any path that leaves it unset.
     */
    public static final String[] fontFamilies;

    static {
        // Three slots, each filled below; adding a family means raising this length, just as with
        // fontNames.
        fontFamilies = new String[3];
        // Built the same way as the fontNames entries, so compare with equals. This value is three
        // code units long and begins no fontNames entry.
        fontFamilies[0] = new String(new char[]{'\u8d85','\u7814','\u6fa4'});

        // These two code units are exactly the first two of fontNames entries 7 to 12, 17 and 46
        // to 55, so calling startsWith with this value on the entries picks out that group and no
        // others.
        fontFamilies[1] = new String(new char[]{'\u6587','\u9f0e'});

        // This ASCII family name matches no fontNames entry, either exactly or as a prefix.
        fontFamilies[2] = new String(new char[]{'O','l','d','-','T','o','w','n'});
    }

    /**
     * Blank final set once by the loop below; it holds the 62 ASCII letters and digits followed by
     * the Latin-1 letters.
     */
    public static final String alphanumChars;

    static {
        // Every letter or digit among the first 256 characters, in code point order
        String value = "";
        // The bound is inclusive, so 256 values from 0 to 255 are tested. Casting each to char
        // keeps the same code point, since all are non-negative and below 65536.
        for (int i = 0; i <= 255; i++) {
            // isLetterOrDigit keeps only letters and decimal digits. So 0xC0 to 0xD6 pass, while
            // the superscript digits at 0xB2, 0xB3 and 0xB9 (not decimal digits) and the signs at
            // 0xD7 and 0xF7 are left out.
            if (Character.isLetterOrDigit((char) i)) {
                // Appending in loop order puts '0' (48) first, then A to Z (65 to 90), then a to z
                // (97 to 122), then the Latin-1 letters, so indexOf gives a character's rank in
                // that order: 'A' sits at 10, 'Z' at 35 and 'a' at 36.
                value = value + (char) i;
            }
        }
        // The field is assigned only after the loop ends, so it takes just the finished string;
        // the partial strings built by each + stay in the local variable.
        alphanumChars = value;
    }
}
