package com.tornerix.android.tv.gitcloud;

/**
 * A repository of an account: its short name, "owner/name", the default branch and the address git
 * clones it from.
 */
public class GitRepo {
    public String name;
    public String fullName;
    public String owner;
    public String defaultBranch = "main";
    public String cloneUrl;
    public String description;
    public boolean isPrivate;
}
