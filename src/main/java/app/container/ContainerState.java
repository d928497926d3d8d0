package app.container;

import java.util.ArrayList;
import java.util.List;

public class ContainerState {
    public List<String> items;
    public ContainerCallback target;

    public ContainerState(List<String> items, ContainerCallback target) {
        // Copies the list, so the caller's later changes don't reach this state.
        this.items = new ArrayList<>(items);
        this.target = target;
    }
}
