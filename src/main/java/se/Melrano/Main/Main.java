/*
 * Bukkit plugin entry point that, on enable, sets a flag when the server version string contains
 * "1.8" or "1.7", copies the default Scrolls.yml and Language.yml into the data folder if they are
 * missing, loads both, registers the SS command and the event listener, then builds the scroll
 * list. loadConfigs must run before loadScrolls, which reads both configurations. The static
 * plugin field gives other classes this instance and its configurations, scroll list and lookup.
 */
package se.Melrano.Main;

import Scrolls.ScrollCMD;
import Scrolls.ScrollsEvent;
import Scrolls.Scroll;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.libs.jline.internal.Log;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	private File ScrollsF;
	private FileConfiguration Scrolls;
	private File LanguageF;
	private FileConfiguration Language;
	private List<Scroll> AllScrolls;
	public static Main plugin;
	public boolean oldMC;
	
	public void onEnable(){
		plugin = this;
		// A plain substring test on the whole version string, so any version text containing "1.8"
		// or "1.7" sets the flag.
		oldMC = Bukkit.getVersion().contains("1.8") || Bukkit.getVersion().contains("1.7");
		if(oldMC) System.out.println(Bukkit.getVersion());
		loadConfigs();
		loadCommands();
		loadEvents();
		loadScrolls();
	}
	
	public void loadScrolls(){
		// A new list on each call, so calling this again rebuilds the scrolls instead of appending
		// duplicates.
		AllScrolls = new ArrayList<Scroll>();
		// Without a Scrolls section the list stays empty and only a warning, led by the Language
		// prefix, is logged.
		if(Scrolls.getConfigurationSection("Scrolls") != null){
			for(String s : Scrolls.getConfigurationSection("Scrolls").getKeys(false)){
				List<String> Commands = Scrolls.getStringList("Scrolls."+s+".Commands");
				// A missing ItemName reads as the name, and a missing Usages entry as 0.
				String Itemname = Scrolls.getString("Scrolls."+s+".ItemName", s).replace("&", "§");
				int Usage = Scrolls.getInt("Scrolls."+s+".Usages");
				Scroll sc = new Scroll(s, Itemname, Commands, Usage);
				AllScrolls.add(sc);
			}
		}else Log.warn(Language.getString("Prefix").replace("&", "§")+"Dont forget to create Scrolls!");
	}
	
	
	private void loadEvents(){
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new ScrollsEvent(), this);
	}
	
	private void loadCommands(){
		getCommand("SS").setExecutor(new ScrollCMD());
	}
	
	public void onDisable(){
		
	}
	
	public void loadConfigs(){
		ScrollsF = new File(getDataFolder(), "Scrolls.yml");
		LanguageF = new File(getDataFolder(), "Language.yml");
		// The parent directory is created first so saveResource can write there; with false it
		// leaves an existing file untouched.
		if(!ScrollsF.exists()){
			ScrollsF.getParentFile().mkdirs();
			saveResource("Scrolls.yml", false);
		}
		if(!LanguageF.exists()){
			LanguageF.getParentFile().mkdirs();
			saveResource("Language.yml", false);
		}
		Language = new YamlConfiguration();
		Scrolls = new YamlConfiguration();
		// Each file loads on its own. On a load failure the trace is only printed, and that
		// configuration object stays empty rather than null.
		try {
			Language.load(LanguageF);
		} catch(IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
		try {
			Scrolls.load(ScrollsF);
		} catch(IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
		
	}
	
	public FileConfiguration getScrollConf(){
		return Scrolls;
	}
	
	public File getScrollsF(){
		return ScrollsF;
	}
	
	public File getLanguageF(){
		return LanguageF;
	}
	
	public FileConfiguration getLanguage(){
		return Language;
	}
	
	/**
	 * The first scroll whose key or item name matches, ignoring case, is returned, or null when
	 * none does. Item names hold § codes, so "&aHeal" matches only as "§aHeal".
	 */
	public Scroll getScrollbyName(String Name){
		for(Scroll s : AllScrolls){
			if(s.getName().equalsIgnoreCase(Name) || s.getItemName().equalsIgnoreCase(Name)) return s;
		}
		return null;
	}
	
	public List<Scroll> getScrolls(){
		return AllScrolls;
	}
	
	/**
	 * Only the in-memory configuration is written to disk; the scroll list is rebuilt only by
	 * loadScrolls.
	 */
	public void saveScrollConf() {
		try {
			Scrolls.save(ScrollsF);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public boolean upDated(){
		return oldMC;
	}
	
	/**
	 * True only for text Integer.parseInt accepts: "12" gives true, while "1.5", "3000000000" and
	 * null give false.
	 */
	public boolean isNumber(String NUM){
		try{
			Integer.parseInt(NUM);
			return true;
		}catch (NumberFormatException e) {
			return false;
		}
	}

}
