/*
 * Orders file names so that the preferred project file comes first. ".vpp" names come before all
 * others. Among ".vpp" names, those with an extra dot before ".vpp" come first and are ranked in
 * descending order of the text from that dot. Two non-".vpp" names compare equal. A String sorts
 * before any non-String.
 */
package app.teamwork.setup;

import java.util.Comparator;

class ProjectFileComparator implements Comparator {
    final TeamworkServerPage page;

    ProjectFileComparator(TeamworkServerPage page) {
        this.page = page;
    }

    public int compare(Object obj1, Object obj2) {
        if((obj1 instanceof String) && (obj2 instanceof String)) {
            String str1 = (String)obj1;
            String str2 = (String)obj2;
            if(str1.endsWith(".vpp")) {
                if(str2.endsWith(".vpp")) {
                    // The search starts just before the ".vpp" suffix, so it finds a dot inside
                    // the base name. For a bare ".vpp" the start index is -1, and the search
                    // returns -1.
                    int ext1 = str1.lastIndexOf('.', str1.length()-".vpp".length()-1);
                    if(ext1 > -1) {
                        int ext2 = str2.lastIndexOf('.', str2.length()-".vpp".length()-1);
                        if(ext2 > -1) {
                            // The text from the inner dot is compared as plain text and the result
                            // negated. For example, "p.3.vpp" versus "p.2.vpp" compares ".3.vpp"
                            // with ".2.vpp", which is positive, then negated, so "p.3.vpp" sorts
                            // first.
                            return str1.substring(ext1).compareTo(str2.substring(ext2)) * -1;
                        }
                        else {
                            return -1;
                        }
                    }
                    else {
                        if(str2.lastIndexOf('.', str2.length()-".vpp".length()-1) > -1) {
                            return 1;
                        }
                        else {
                            return 0;
                        }
                    }
                }
                else {
                    return -1;
                }
            }
            else {
                if(str2.endsWith(".vpp")) {
                    return 1;
                }
                else {
                    return 0;
                }
            }
        }
        else if(obj1 instanceof String) {
            return -1;
        }
        else {
            return 1;
        }
    }
}
