/*
 * Holds the requested scopes, copied so later changes to the caller's list don't reach it, plus
 * the result target.
 */
package app.container;

import java.util.ArrayList;
import java.util.List;

public class ContainerState {
    public List<String> scopes;
    public ContainerCallback target;

    public ContainerState(List<String> scopes, ContainerCallback target) {
        this.scopes = new ArrayList<>(scopes);
        this.target = target;
    }
}
