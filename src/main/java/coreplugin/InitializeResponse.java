/*
 * Plain mutable record of a name, options, a data-collection flag and a raw constants map.
 */
package coreplugin;

import java.util.Map;

public class InitializeResponse {
    public String name;
    public OptionsMessage options;
    public Boolean dataCollectionEnabled;
    public Map pluginConstants;
}
