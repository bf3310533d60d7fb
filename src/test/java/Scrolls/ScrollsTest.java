/*
 * Runs the plug-in end to end. Each test starts a server in a temporary folder, feeds it console
 * lines through run, and checks the printed text, the saved Scrolls.yml and the players'
 * inventories. start redirects System.out before the server starts, so run can clear the buffer
 * and return only what its own lines printed; stop puts the real stream back. Every test begins
 * with a scroll named fire (item &6Fire, 3 uses, one give command), with Steve holding Scrolls.Use
 * and Alex holding Scrolls.Admin.
 */
package Scrolls;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.Melrano.Main.Main;

/** Drives the plug-in through the stand-in server's loader and console, as a user would. */
class ScrollsTest {
	/**
	 * JUnit gives each test a fresh folder, so every server writes its own plugins/Scrolls files
	 * and no test sees another's saves.
	 */
	@TempDir
	File dir;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	private Server server;

	@BeforeEach
	void start() throws Exception {
		// Autoflush and UTF-8 are set so that § colour codes survive when run decodes the buffer
		// as UTF-8.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// Server.start makes the new server the one that Bukkit's static calls reach, so nothing
		// carries over from the previous test.
		server = Server.start(dir);
		// After join, the first word is the player's name and the remaining words are that
		// player's permissions.
		run("ss create fire &6Fire 3", "ss fire cmd add give %PLAYER diamond 1", "join Steve Scrolls.Use", "join Alex Scrolls.Admin");
	}

	@AfterEach
	void stop() {
		System.setOut(stdout);
	}

	private String run(String... lines) {
		// Clearing the buffer first drops what start and earlier calls printed, so callers can
		// compare the whole output exactly.
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return new String(out.toByteArray(), UTF_8);
	}

	private File scrollsFile() {
		return new File(dir, "plugins/Scrolls/Scrolls.yml");
	}

	private YamlConfiguration saved() throws Exception {
		YamlConfiguration conf = new YamlConfiguration();
		conf.load(scrollsFile());
		return conf;
	}

	private String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), UTF_8);
	}

	private String name(ItemStack item) {
		return item.getItemMeta().getDisplayName();
	}

	private String uses(String player, int slot) {
		return Bukkit.getPlayer(player).getInventory().getItem(slot).getItemMeta().getLore().get(0);
	}

	@Test
	void enableWritesDefaultFilesAndLoadsExistingScrolls() throws Exception {
		// A second, empty folder shows what a first start writes when no files exist yet.
		File other = new File(dir, "other");
		server = Server.start(other);
		File scrolls = new File(other, "plugins/Scrolls/Scrolls.yml");
		assertTrue(scrolls.isFile());
		assertTrue(read(new File(other, "plugins/Scrolls/Language.yml")).contains("Use-Scroll"));
		String text = "Scrolls:\n  ice:\n    ItemName: '&bIce'\n    Usages: 2\n";
		Files.write(scrolls.toPath(), text.getBytes(UTF_8));
		// Restarting reads the hand-written file. The next assertion checks that loading leaves
		// the file byte for byte unchanged.
		server = Server.start(other);
		assertEquals(text, read(scrolls));
		// The & in the saved item name must come back as §.
		assertEquals("§bIce", Main.plugin.getScrollbyName("ice").getItemName());
	}

	@Test
	void helpNeedsAdminPermission() throws Exception {
		assertTrue(run("ss").contains("/ss give <player> <scroll>"));
		String before = read(scrollsFile());
		// Steve lacks Scrolls.Admin. The "as" line runs the command as Steve, and the command must
		// leave both the scroll list and the file untouched.
		assertEquals("[Steve] §6[Scrolls] §eYou can not use this command!", run("as Steve ss create ice &bIce 2").trim());
		assertNull(Main.plugin.getScrollbyName("ice"));
		assertEquals(before, read(scrollsFile()));
	}

	@Test
	void createSavesScroll() throws Exception {
		assertTrue(run("ss create ice &bIce 2").contains("Scroll ice created by CONSOLE: item §bIce§a, 2 uses."));
		assertEquals(2, Main.plugin.getScrollbyName("ice").getUsage());
		assertEquals(2, saved().getInt("Scrolls.ice.Usages"));
	}

	@Test
	void cmdAddJoinsWords() throws Exception {
		// Every word after "add" is joined with single spaces into one command.
		assertTrue(run("ss fire cmd add say hi all").contains("Command \"say hi all\" added to fire by CONSOLE."));
		assertEquals(Arrays.asList("give %PLAYER diamond 1", "say hi all"), saved().getStringList("Scrolls.fire.Commands"));
	}

	@Test
	void cmdDelRemovesByPosition() throws Exception {
		run("ss fire cmd add say hi");
		// Positions count from 0, so index 0 removes the first command, the one added in start.
		assertTrue(run("ss fire cmd del 0").contains("Command \"give %PLAYER diamond 1\" removed from fire by CONSOLE."));
		assertEquals(Arrays.asList("say hi"), saved().getStringList("Scrolls.fire.Commands"));
	}

	@Test
	void giveHandsThePlayerTheScroll() {
		String said = run("ss give Steve fire");
		assertTrue(said.contains("[Steve] §6[Scrolls] §e§aYou received the scroll fire from CONSOLE."));
		assertTrue(said.contains("Scroll fire given to Steve."));
		// The scroll lands in slot 0, the first empty slot.
		assertEquals("§6Fire", name(Bukkit.getPlayer("Steve").getInventory().getItem(0)));
		assertEquals("§l§aUses left: 3", uses("Steve", 0));
	}

	@Test
	void infoShowsCommandsInOrder() {
		run("ss fire cmd add say hi");
		String said = run("ss info fire");
		// The console gets the commands as text, while a player gets an inventory view with one
		// slot per command, in list order.
		assertTrue(said.contains("#give %PLAYER diamond 1") && said.contains("say hi"));
		run("as Alex ss info fire");
		Inventory info = Bukkit.getPlayer("Alex").getOpenInventory();
		assertEquals("§9§lfire", info.getTitle());
		assertEquals("§a§lgive %PLAYER diamond 1", name(info.getItem(0)));
		assertEquals("§a§lsay hi", name(info.getItem(1)));
	}

	@Test
	void listNamesEveryScroll() {
		run("ss create ice &bIce 2");
		assertEquals("fire\nice", run("ss list").trim());
		run("as Alex ss list");
		Inventory list = Bukkit.getPlayer("Alex").getOpenInventory();
		assertEquals("§6§lAll Scrolls", list.getTitle());
		assertEquals("fire", name(list.getItem(0)));
		assertEquals("ice", name(list.getItem(1)));
	}

	@Test
	void deleteRemovesScroll() throws Exception {
		assertTrue(run("ss delete fire").contains("Scroll fire deleted by CONSOLE."));
		assertNull(Main.plugin.getScrollbyName("fire"));
		assertNull(saved().getConfigurationSection("Scrolls.fire"));
	}

	@Test
	void reloadReadsHandEdits() throws Exception {
		// bare has no ItemName, and the test expects the scroll's key as its item name. fire is
		// missing from the file, so after reload it must be gone.
		Files.write(scrollsFile().toPath(), "Scrolls:\n  bare:\n    Usages: 1\n  ice:\n    ItemName: '&bIce'\n    Usages: 2\n".getBytes(UTF_8));
		assertTrue(run("ss reload").contains("reloaded"));
		assertNotNull(Main.plugin.getScrollbyName("ice"));
		assertEquals("bare", Main.plugin.getScrollbyName("bare").getItemName());
		assertNull(Main.plugin.getScrollbyName("fire"));
	}

	@Test
	void rightClickRunsCommandsAndTakesAUse() {
		// The two gives fill slots 0 and 1 with identical 3-use items. The new command has a
		// leading slash and %ALL_PLAYERS, so one click must print it once per player in join
		// order, Steve then Alex, with the slash removed.
		run("ss fire cmd add /say hi %ALL_PLAYERS", "ss give Steve fire", "ss give Steve fire");
		assertTrue(run("rightclick Steve 0").contains("[Server] ran: give Steve diamond 1\n[Server] ran: say hi Steve\n[Server] ran: say hi Alex\n"
				+ "[Steve] §6[Scrolls] §eYou used the scroll fire, Steve."));
		// The 3-use stack in slot 0 is removed first, which frees slot 0 for the 2-use item, while
		// slot 1 still holds 3 uses.
		assertEquals("§l§aUses left: 2", uses("Steve", 0));
		assertEquals("§l§aUses left: 3", uses("Steve", 1));
	}

	@Test
	void clicksInInfoViewsAreCancelledAndAllScrollsOpensInfo() {
		// Clicking slot 0 of the All Scrolls view must open fire's info view.
		run("as Alex ss list", "click Alex 0");
		Inventory info = Bukkit.getPlayer("Alex").getOpenInventory();
		assertEquals("§9§lfire", info.getTitle());
		// If this click were not cancelled, the server would move the item into Alex's own
		// inventory. The assertions check that it stayed in place.
		run("click Alex 0");
		assertEquals("§a§lgive %PLAYER diamond 1", name(info.getItem(0)));
		assertNull(Bukkit.getPlayer("Alex").getInventory().getItem(0));
	}

	@Test
	void lastUseRemovesScrollAndMinusOneNeverRunsOut() {
		// one goes to slot 0 and ever to slot 1. Clicking one takes its count from 1 to 0, so it
		// is removed and nothing is given back.
		run("ss create one &fOne 1", "ss create ever &fEver -1", "ss give Steve one", "ss give Steve ever", "rightclick Steve 0");
		assertNull(Bukkit.getPlayer("Steve").getInventory().getItem(0));
		assertTrue(run("rightclick Steve 1").contains("You used the scroll ever"));
		// A count of -1 is left as it is after use.
		assertEquals("§l§aUses left: -1", uses("Steve", 1));
	}

	@Test
	void rightClickRunsNothingForPlainPaperOffHandOrWithoutUsePermission() {
		// Slot 0 gets paper named like the scroll but with no lore. Slot 1 gets paper whose lore
		// count is not a number. The real scroll goes to slot 2.
		ItemStack paper = new ItemStack(Material.PAPER);
		ItemMeta meta = paper.getItemMeta();
		meta.setDisplayName("§6Fire");
		paper.setItemMeta(meta);
		Bukkit.getPlayer("Steve").getInventory().setItem(0, paper);
		meta.setLore(Arrays.asList("Uses left: many"));
		paper.setItemMeta(meta);
		Bukkit.getPlayer("Steve").getInventory().setItem(1, paper);
		// Bob joins with no permissions, so his click must run nothing and his scroll keeps all 3
		// uses.
		run("ss give Steve fire", "join Bob", "ss give Bob fire");
		assertFalse(run("rightclick Steve 0", "rightclick Steve 1", "rightclick Steve 2 off", "rightclick Bob 0").contains("[Server] ran"));
		assertEquals("§l§aUses left: 3", uses("Bob", 0));
		// With oldMC set, the off-hand click that ran nothing before now runs fire's commands.
		Main.plugin.oldMC = true;
		assertTrue(run("rightclick Steve 2 off").contains("[Server] ran: give Steve diamond 1"));
	}

	@Test
	void unknownTargetsAndBadIdsChangeAndSendNothing() throws Exception {
		String before = read(scrollsFile());
		// fire has one command, so index 1 is out of range and "x" is not a number. None of these
		// lines may print anything.
		assertEquals("", run("ss give Nobody fire", "ss give Steve nothing", "ss fire cmd del 1", "ss fire cmd del x", "ss info nothing", "ss delete nothing"));
		assertEquals(before, read(scrollsFile()));
		assertNull(Bukkit.getPlayer("Steve").getInventory().getItem(0));
		assertEquals(1, Main.plugin.getScrollbyName("fire").getCommands().size());
	}
}
