// Stand-in for third-party class com.google.firebase.components.ComponentRegistrar; only the members this project calls.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {

    List getComponents();
}
