// Part of the stand-in server: the start-up setting (ad image, its id and link, home banner images),
// from data/settings.json.
package standin;

public class Settings {
    static void register() {
        String setting = StandInServer.readData("settings.json");
        StandInServer.route("GET", "/api/setting/", c -> setting);
    }
}
