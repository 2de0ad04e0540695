/*
 * Talks to a GitHub-style REST host over OkHttp: each operation builds an API path and sends it
 * through call, which attaches the token and turns errors into IllegalStateException. The JSON
 * answer is then mapped into GitRepo or GitFile objects, with repository answers going through
 * repos and repo. File calls go through contentsPath and carry the blob sha, which readFile and
 * listFiles return and which writeFile and deleteFile send back to replace or remove a file. The
 * tokenInQuery flag selects Gitee's conventions for authentication, file creation and deletion.
 */
package com.tornerix.android.tv.gitcloud.provider;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornerix.android.tv.gitcloud.GitAccount;
import com.tornerix.android.tv.gitcloud.GitFile;
import com.tornerix.android.tv.gitcloud.GitFileContent;
import com.tornerix.android.tv.gitcloud.GitRepo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.HttpClients;

/**
 * A host with a GitHub-style REST API (GitHub, Gitee): repositories under /user/repos and
 * /repos/{owner}/{name}, files under /repos/{owner}/{name}/contents/{path}. Gitee takes the token as
 * the access_token parameter, GitHub in the Authorization header.
 */
public final class RestGitProvider extends GitCloudProvider {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    public final String apiBase;
    public final String webBase;
    /**
     * True for Gitee in the registry; besides placing the token, it chooses POST for new files and
     * query parameters for deletes.
     */
    public final boolean tokenInQuery;

    public RestGitProvider(String id, String title, String apiBase, String webBase, boolean tokenInQuery) {
        super(id, title);
        this.apiBase = apiBase;
        this.webBase = webBase;
        this.tokenInQuery = tokenInQuery;
    }

    @Override
    public Capabilities capabilities() {
        return new Capabilities(true);
    }

    // Sends one API call; a 404 gives null, any other non-2xx answer fails with the host's text.
    private JsonElement call(String method, String path, String token, JsonObject body) {
        Uri.Builder uri = Uri.parse(apiBase + path).buildUpon();
        // An empty token sends neither this parameter nor the header below, so the call goes out
        // unauthenticated.
        if (tokenInQuery && !TextUtils.isEmpty(token)) uri.appendQueryParameter("access_token", token);
        Request.Builder request = new Request.Builder().url(uri.build().toString()).header("Accept", "application/json");
        if (!tokenInQuery && !TextUtils.isEmpty(token)) request.header("Authorization", "Bearer " + token);
        // OkHttp refuses a body on GET and requires one for POST and PUT, so a non-GET call
        // without a body, such as deleteRepo's DELETE, gets an empty JSON body.
        request.method(method, body == null ? (method.equals("GET") ? null : RequestBody.create(new byte[0], JSON)) : RequestBody.create(body.toString(), JSON));
        try (Response response = HttpClients.getInstance().client(true).newCall(request.build()).execute()) {
            // The body is read before the status check so that a failure can quote the host's
            // text; the try block closes the response.
            String text = response.body().string();
            // Callers decide what a missing resource means: getRepo and readFile fail, the
            // repository lists and listFiles come out empty, and deleteRepo passes silently.
            if (response.code() == 404) return null;
            if (!response.isSuccessful()) throw new IllegalStateException(title + " " + response.code() + "：" + errorText(text));
            // An empty body, such as a 204 answer, gives null just like a 404.
            return text.isEmpty() ? null : JsonParser.parseString(text);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(title + " 连接失败：" + e.getMessage(), e);
        }
    }

    private static String errorText(String text) {
        try {
            JsonObject object = JsonParser.parseString(text).getAsJsonObject();
            // The reason is taken from "message"; when the text is not a JSON object or lacks that
            // field, the raw text is cut to 200 characters.
            if (object.has("message")) return object.get("message").getAsString();
        } catch (Exception ignored) {
        }
        return text.length() > 200 ? text.substring(0, 200) : text;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // A missing key or JSON null gives null; a number comes back as its text.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private GitRepo repo(JsonObject object) {
        GitRepo repo = new GitRepo();
        repo.name = str(object, "name");
        repo.fullName = str(object, "full_name");
        JsonElement owner = object.get("owner");
        // Without an owner object, the owner is the part of full_name before the slash, e.g.
        // "octo" from "octo/notes".
        repo.owner = owner != null && owner.isJsonObject() ? str(owner.getAsJsonObject(), "login") : repo.fullName.substring(0, repo.fullName.indexOf('/'));
        String branch = str(object, "default_branch");
        // A missing default_branch keeps the "main" that GitRepo starts with.
        if (!TextUtils.isEmpty(branch)) repo.defaultBranch = branch;
        String clone = str(object, "clone_url");
        repo.cloneUrl = !TextUtils.isEmpty(clone) ? clone : webBase + "/" + repo.fullName + ".git";
        repo.description = str(object, "description");
        JsonElement isPrivate = object.get("private");
        repo.isPrivate = isPrivate != null && !isPrivate.isJsonNull() && isPrivate.getAsBoolean();
        return repo;
    }

    private List<GitRepo> repos(JsonElement element) {
        ArrayList<GitRepo> repos = new ArrayList<>();
        if (element == null) return repos;
        // The search answer wraps the list in "items" on GitHub; Gitee returns the list itself.
        JsonArray array = element.isJsonObject() ? element.getAsJsonObject().getAsJsonArray("items") : element.getAsJsonArray();
        // An object without "items" gives no array and an empty list.
        if (array == null) return repos;
        for (JsonElement item : array) repos.add(repo(item.getAsJsonObject()));
        return repos;
    }

    @Override
    public List<GitRepo> listRepos(GitAccount account, String token) {
        // Only the first page is requested, so the list holds at most 100 repositories.
        return repos(call("GET", "/user/repos?per_page=100&sort=updated", token, null));
    }

    @Override
    public List<GitRepo> listUserRepos(String token, String userName, String query) {
        List<GitRepo> repos = repos(call("GET", "/user/repos?per_page=100&sort=updated", token, null));
        if (TextUtils.isEmpty(query)) return repos;
        // The filter runs locally on full_name, trimmed and case-insensitive, so " Notes " matches
        // "octo/my-notes".
        String word = query.trim().toLowerCase(Locale.ROOT);
        repos.removeIf(repo -> !repo.fullName.toLowerCase(Locale.ROOT).contains(word));
        return repos;
    }

    @Override
    public List<GitRepo> searchRepos(String token, String userName, String query) {
        // The user qualifier limits the search to that owner, and the whole query is encoded, e.g.
        // "notes user:octo" becomes "notes%20user%3Aocto".
        String q = Uri.encode(query + (TextUtils.isEmpty(userName) ? "" : " user:" + userName));
        return repos(call("GET", "/search/repositories?per_page=50&q=" + q, token, null));
    }

    @Override
    public GitRepo getRepo(String token, String userName, String name) {
        // fullName turns a bare "notes" into "octo/notes" for user octo and keeps a name that
        // already has an owner.
        JsonElement element = call("GET", "/repos/" + fullName(userName, name), token, null);
        if (element == null) throw new IllegalStateException("仓库不存在：" + name);
        return repo(element.getAsJsonObject());
    }

    @Override
    public GitRepo createRepo(GitAccount account, String token, String name, boolean isPrivate) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("private", isPrivate);
        // A first commit gives the new repository its default branch.
        body.addProperty("auto_init", true);
        return repo(call("POST", "/user/repos", token, body).getAsJsonObject());
    }

    @Override
    public void deleteRepo(GitAccount account, String token, GitRepo repo) {
        // A 404 makes call return null, so removing a repository that is already gone does not
        // fail.
        call("DELETE", "/repos/" + repo.fullName, token, null);
    }

    private String contentsPath(String owner, GitRepo repo, String path) {
        // The path is encoded but keeps its slashes, e.g. "backup/a b.zip" becomes
        // "backup/a%20b.zip"; an empty path lists the root.
        return "/repos/" + owner + "/" + repo.name + "/contents/" + Uri.encode(path, "/");
    }

    @Override
    public List<GitFile> listFiles(GitAccount account, String token, GitRepo repo, String branch, String dir) {
        // The listing uses repo.owner, while readFile, writeFile and deleteFile take the owner as
        // an argument.
        JsonElement element = call("GET", contentsPath(repo.owner, repo, dir) + "?ref=" + Uri.encode(branch), token, null);
        ArrayList<GitFile> files = new ArrayList<>();
        // An empty repository or a missing folder lists nothing.
        if (element == null || !element.isJsonArray()) return files;
        for (JsonElement item : element.getAsJsonArray()) {
            JsonObject object = item.getAsJsonObject();
            JsonElement size = object.get("size");
            // Only the "dir" type counts as a folder; every other type becomes a plain entry, and
            // a missing size counts as 0.
            files.add(new GitFile(str(object, "path"), "dir".equals(str(object, "type")), str(object, "sha"), size == null || size.isJsonNull() ? 0 : size.getAsLong()));
        }
        files.sort((a, b) -> a.directory != b.directory ? (a.directory ? -1 : 1) : a.name.compareToIgnoreCase(b.name));
        return files;
    }

    @Override
    public GitFileContent readFile(GitAccount account, String owner, GitRepo repo, String branch, String path) {
        // The request uses the account's own token, as no separate token argument is taken.
        JsonElement element = call("GET", contentsPath(owner, repo, path) + "?ref=" + Uri.encode(branch), account.token, null);
        if (element == null || !element.isJsonObject()) throw new IllegalStateException("文件不存在：" + path);
        JsonObject object = element.getAsJsonObject();
        JsonElement size = object.get("size");
        // The sha kept here is the one writeFile and deleteFile need to replace or remove this
        // version.
        GitFile file = new GitFile(path, false, str(object, "sha"), size == null || size.isJsonNull() ? 0 : size.getAsLong());
        String content = str(object, "content");
        // Base64.DEFAULT tolerates line breaks inside the encoded content.
        if (!TextUtils.isEmpty(content)) return new GitFileContent(file, Base64.decode(content, Base64.DEFAULT));
        // Large files come without inline content; their raw address serves the bytes.
        String raw = str(object, "download_url");
        // Without content or a download address the file comes back as empty bytes.
        if (TextUtils.isEmpty(raw)) return new GitFileContent(file, new byte[0]);
        Request.Builder request = new Request.Builder().url(raw);
        // A host that takes the token in the query gets no credentials on this request; only the
        // header form is attached.
        if (!tokenInQuery && !TextUtils.isEmpty(account.token)) request.header("Authorization", "Bearer " + account.token);
        try (Response response = HttpClients.getInstance().client(true).newCall(request.build()).execute()) {
            if (!response.isSuccessful()) throw new IllegalStateException(title + " " + response.code() + "：" + path);
            return new GitFileContent(file, response.body().bytes());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(title + " 连接失败：" + e.getMessage(), e);
        }
    }

    @Override
    public void writeFile(GitAccount account, String owner, GitRepo repo, String branch, String path, byte[] data, String sha, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        // NO_WRAP keeps the encoded content on one line inside the JSON string.
        body.addProperty("content", Base64.encodeToString(data, Base64.NO_WRAP));
        body.addProperty("branch", branch);
        // An empty sha means a new file; replacing an existing one needs the sha that listFiles or
        // readFile returned.
        if (!TextUtils.isEmpty(sha)) body.addProperty("sha", sha);
        // Gitee creates with POST and updates with PUT; GitHub uses PUT for both.
        call(tokenInQuery && TextUtils.isEmpty(sha) ? "POST" : "PUT", contentsPath(owner, repo, path), account.token, body);
    }

    @Override
    public void deleteFile(GitAccount account, String owner, GitRepo repo, String branch, GitFile file, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        // The sha must come from the host; a GitFile built from a worktree listing has none.
        body.addProperty("sha", file.sha);
        body.addProperty("branch", branch);
        if (tokenInQuery) {
            // Gitee reads the fields of a DELETE from the query.
            call("DELETE", contentsPath(owner, repo, file.path) + "?sha=" + file.sha + "&message=" + Uri.encode(message) + "&branch=" + Uri.encode(branch), account.token, null);
        } else {
            // Here the message, sha and branch travel as a JSON body on the DELETE.
            call("DELETE", contentsPath(owner, repo, file.path), account.token, body);
        }
    }
}
