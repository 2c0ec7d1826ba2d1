// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Player {

    private final String name;
    private final Set<String> permissions;

    public Player(String name, String... permissions){
        this.name = name;
        this.permissions = new HashSet<>(Arrays.asList(permissions));
    }

    public String getName(){
        return name;
    }

    /**
     * Only the names given to the constructor count here; Bukkit also applies permission defaults.
     */
    public boolean hasPermission(String permission){
        return permissions.contains(permission);
    }
}
