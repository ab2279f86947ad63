/*
 * Backs the memory editor with the emulator's live state: almost every query is forwarded to the
 * current system, the cartridge, the disassembler, the debugger's label providers or the memory
 * tracer. Frozen RAM, VRAM, SRAM and extra-region locations are painted cyan. The context menus
 * for those spaces get a Freeze or Unfreeze item before the debugger adds its own entries and
 * shows the menu. Every freeze lookup here tests the freezer for null first.
 * getAdditionalMemoryModels builds extra views for each system, bound to the system object read at
 * that call.
 */
package platform;

import common.MenuItem;

import disassembler.Z80Disassembler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPopupMenu;

import platform.debugger.Debugger;

import system.EmulatableSystem;
import system.GameBoy;
import system.MSX;
import system.MasterSystem;

/**
 * Holds no fields: each answer is looked up in static state at call time, so it follows whatever
 * system and cartridge are loaded when the editor asks.
 */
class EmuliciousMemoryEditorModel extends AbstractMemoryEditorModel {
  @Override
        public EmulatableSystem getSystem() {
          // getAdditionalMemoryModels reads the system through this method once per call.
          return Emulicious.getEmulatedSystem();
        }

        @Override
        public int[] getROM() {
          // The ROM is fetched from the cartridge on every call rather than cached.
          return Emulicious.cartridge.getRom();
        }

        @Override
        public boolean canFollowRegister(int reg) {
          // Registers the system reports as additional cannot be followed; all others can.
          return !Emulicious.system.isAdditionalRegister(reg);
        }

        @Override
        public boolean isCode(int address) {
          // The same disassembler answers for every system, and the address is passed on
          // unchanged.
          return Z80Disassembler.isCode(address);
        }

        @Override
        public boolean hasLabel(int address) {
          // ROM, RAM and SRAM labels come from three separate providers, so one address number can
          // carry different labels in each space.
          return Debugger.getLabelProvider().hasLabel(address);
        }

        @Override
        public List<String> getLabels(int address) {
          return Debugger.getLabelProvider().getLabels(address);
        }

        @Override
        public boolean hasRAMlabel(int address) {
          return Debugger.getLabelProviderRAM().hasLabel(address);
        }

        @Override
        public List<String> getRAMlabels(int address) {
          return Debugger.getLabelProviderRAM().getLabels(address);
        }

        @Override
        public boolean hasSRAMlabel(int address) {
          return Debugger.getLabelProviderSRAM().hasLabel(address);
        }

        @Override
        public List<String> getSRAMlabels(int address) {
          return Debugger.getLabelProviderSRAM().getLabels(address);
        }
        
        @Override
        public boolean hasVRAMlabel(int address) {
          // Any non-null list, even an empty one, counts as a label here; only null means none.
          return getVRAMlabels(address) != null;
        }

        @Override
        public List<String> getVRAMlabels(int address) {
          // VRAM labels come from the application's own lookup rather than a debugger provider.
          return Emulicious.getVRAMlabels(address);
        }

        @Override
        public Color getBackgroundROM(int address) {
          // ROM colors have no freeze check, since in this class only RAM, VRAM, SRAM and extra
          // regions are checked against the freezer.
          return Debugger.getBackgroundROM(address);
        }

        @Override
        public Color getBackgroundRAM(int address) {
          // A frozen address is painted cyan ahead of any debugger highlight; the null test keeps
          // this working while no freezer is set.
          if(Emulicious.memoryFreezer != null && Emulicious.memoryFreezer.isMemoryFreezeRAM(address))
            return Color.CYAN;
          return Debugger.getBackgroundRAM(address);
        }

        @Override
        public Color getBackgroundVRAM(int address) {
          // Same precedence as RAM, checked against the freezer's VRAM set.
          if(Emulicious.memoryFreezer != null && Emulicious.memoryFreezer.isMemoryFreezeVRAM(address))
            return Color.CYAN;
          // Unfrozen VRAM falls back to the debugger's color.
          return Debugger.getBackgroundVRAM(address);
        }

        @Override
        public Color getBackgroundSRAM(int address) {
          // SRAM follows the same cyan-first rule, checked against the freezer's SRAM set.
          if(Emulicious.memoryFreezer != null && Emulicious.memoryFreezer.isMemoryFreezeSRAM(address))
            return Color.CYAN;
          return Debugger.getBackgroundSRAM(address);
        }

        @Override
        public Color getBackgroundAdditionalMemoryModel(String model, int location) {
          // Extra regions are matched by model name and location, so equal locations in different
          // models are looked up separately.
          if(Emulicious.memoryFreezer != null && Emulicious.memoryFreezer.isMemoryFreezeLocation(model, location))
            return Color.CYAN;
          // Without a freeze, the debugger decides the color for the model and location.
          return Debugger.getBackgroundAdditionalMemoryModel(model, location);
        }

        @Override
        public void showPopupMenuROM(int firstLocation, int lastLocation, Component source, Point point) {
          // The ROM menu gets no freeze item and is built entirely by the debugger.
          Debugger.showPopupMenuROM(firstLocation, lastLocation, source, point);
        }

        @Override
        public void showPopupMenuRAM(int firstLocation, int lastLocation, Component source, Point point) {
          // A negative first location builds and shows no menu at all, and the freezer is never
          // consulted.
          if(firstLocation >= 0) {
            JPopupMenu menu = new JPopupMenu();
            boolean frozen = false;
            if(Emulicious.memoryFreezer != null) {
            // The item reads Unfreeze when any address in the inclusive range is frozen, and the
            // loop stops at the first hit. Example: a selection of 0xC000 to 0xC003 with only
            // 0xC002 frozen checks three addresses and yields Unfreeze Value; with no freezer it
            // stays Freeze Value.
            for(int a = firstLocation; !frozen && a <= lastLocation; a++)
              frozen = Emulicious.memoryFreezer.isMemoryFreezeRAM(a);
            }
            {
              MenuItem item = new MenuItem(frozen ? "Unfreeze Value" : "Freeze Value");
              menu.add(item);
              // The overrides read the freezer field when the listener calls them rather than
              // capturing it here; unlike the other spaces, no region name is passed for RAM.
              item.addActionListener(new MemoryFreezerAddFreezeListener(firstLocation, lastLocation, frozen) {
                @Override
                protected MemoryFreezer getMemoryFreezer() {
                  return Emulicious.memoryFreezer;
                }

                @Override
                protected MemoryFreezerEditorPopup createMemoryFreezerEditorPopup() {
                  // Popup creation is left to the shared factory, so every region's listener opens
                  // the same kind of editor popup.
                  return Emulicious.createMemoryFreezerEditorPopup();
                }
                
              });
            }
            // The freeze item comes first; the debugger appends its own entries and shows the menu
            // at the given point.
            Debugger.showPopupMenuRAM(menu, firstLocation, lastLocation, source, point);
          }
        }

        @Override
        public void showPopupMenuVRAM(int firstLocation, int lastLocation, Component source, Point point) {
          if(firstLocation >= 0) {
          JPopupMenu menu = new JPopupMenu();
          // The freeze item is offered only when the system reports a negative VRAM address;
          // otherwise the debugger gets the menu without it.
          if(Emulicious.system.getVRAMaddress() < 0) {
            boolean frozen = false;
            if(Emulicious.memoryFreezer != null) {
              for(int a = firstLocation; !frozen && a <= lastLocation; a++)
                frozen = Emulicious.memoryFreezer.isMemoryFreezeVRAM(a);
            }
            {
              MenuItem item = new MenuItem(frozen ? "Unfreeze Value" : "Freeze Value");
              menu.add(item);
              item.addActionListener(new MemoryFreezerAddFreezeListener(firstLocation, lastLocation, "VRAM", frozen) {
                @Override
                protected MemoryFreezer getMemoryFreezer() {
                  return Emulicious.memoryFreezer;
                }

                @Override
                protected MemoryFreezerEditorPopup createMemoryFreezerEditorPopup() {
                  return Emulicious.createMemoryFreezerEditorPopup();
                }
                
              });
            }
          }
          // Reached whether or not the freeze item was added, so VRAM always gets the debugger's
          // entries.
          Debugger.showPopupMenuVRAM(menu, firstLocation, lastLocation, source, point);
          }
        }

        @Override
        public void showPopupMenuSRAM(int firstLocation, int lastLocation, Component source, Point point) {
          if(firstLocation >= 0) {
            JPopupMenu menu = new JPopupMenu();
            boolean frozen = false;
            if(Emulicious.memoryFreezer != null) {
            for(int a = firstLocation; !frozen && a <= lastLocation; a++)
              frozen = Emulicious.memoryFreezer.isMemoryFreezeSRAM(a);
            }
            {
              MenuItem item = new MenuItem(frozen ? "Unfreeze Value" : "Freeze Value");
              menu.add(item);
              item.addActionListener(new MemoryFreezerAddFreezeListener(firstLocation, lastLocation, "SRAM", frozen) {
                @Override
                protected MemoryFreezer getMemoryFreezer() {
                  return Emulicious.memoryFreezer;
                }

                @Override
                protected MemoryFreezerEditorPopup createMemoryFreezerEditorPopup() {
                  return Emulicious.createMemoryFreezerEditorPopup();
                }
                
              });
            }
            // The SRAM menu, like RAM, always carries a freeze item before the debugger entries.
            Debugger.showPopupMenuSRAM(menu, firstLocation, lastLocation, source, point);
          }
        }

        @Override
        public void showPopupMenuAdditionalMemoryModel(String model, int firstLocation, int lastLocation, Component source, Point point) {
          if(firstLocation >= 0) {
          JPopupMenu menu = new JPopupMenu();
          // Only regions the system says are memory mapped get a freeze item; the model name takes
          // the place of the region name passed for VRAM and SRAM.
          if(Emulicious.system.isAdditionalMemoryLocationMemoryMapped(model)) {
            boolean frozen = false;
            if(Emulicious.memoryFreezer != null) {
              for(int a = firstLocation; !frozen && a <= lastLocation; a++)
                frozen = Emulicious.memoryFreezer.isMemoryFreezeLocation(model, a);
            }
            {
              MenuItem item = new MenuItem(frozen ? "Unfreeze Value" : "Freeze Value");
              menu.add(item);
              item.addActionListener(new MemoryFreezerAddFreezeListener(firstLocation, lastLocation, model, frozen) {
                @Override
                protected MemoryFreezer getMemoryFreezer() {
                  return Emulicious.memoryFreezer;
                }

                @Override
                protected MemoryFreezerEditorPopup createMemoryFreezerEditorPopup() {
                  return Emulicious.createMemoryFreezerEditorPopup();
                }
                
              });
            }
          }
          // The debugger still shows its menu when no freeze item was added.
          Debugger.showPopupMenuMemoryLocation(menu, model, firstLocation, lastLocation, source, point);
          }
        }
        
        @Override
        public boolean isRAMcode(int address) {
          // A RAM address counts as code when the disassembler maps it to a nonnegative code
          // address.
          return Z80Disassembler.getRAMcodeAddress(address) >= 0;
        }

        @Override
        public boolean isTileData(int address) {
          // These five checks classify an address through the memory tracer; the groups with InRAM
          // and InSRAM suffixes ask the same questions for RAM and SRAM.
          return MemoryTracer.isTileData(address);
        }

        @Override
        public boolean isPaletteData(int address) {
          return MemoryTracer.isPaletteData(address);
        }

        @Override
        public boolean isTilemapData(int address) {
          return MemoryTracer.isTilemapData(address);
        }

        @Override
        public boolean isSpriteData(int address) {
          return MemoryTracer.isSpriteData(address);
        }

        @Override
        public boolean isSoundData(int address) {
          return MemoryTracer.isSoundData(address);
        }
        
        @Override
        public boolean isTileDataInRAM(int address) {
          return MemoryTracer.isTileDataInRAM(address);
        }

        @Override
        public boolean isPaletteDataInRAM(int address) {
          return MemoryTracer.isPaletteDataInRAM(address);
        }

        @Override
        public boolean isTilemapDataInRAM(int address) {
          return MemoryTracer.isTilemapDataInRAM(address);
        }

        @Override
        public boolean isSpriteDataInRAM(int address) {
          return MemoryTracer.isSpriteDataInRAM(address);
        }

        @Override
        public boolean isSoundDataInRAM(int address) {
          return MemoryTracer.isSoundDataInRAM(address);
        }
        
        @Override
        public boolean isTileDataInSRAM(int address) {
          return MemoryTracer.isTileDataInSRAM(address);
        }

        @Override
        public boolean isPaletteDataInSRAM(int address) {
          return MemoryTracer.isPaletteDataInSRAM(address);
        }

        @Override
        public boolean isTilemapDataInSRAM(int address) {
          return MemoryTracer.isTilemapDataInSRAM(address);
        }

        @Override
        public boolean isSpriteDataInSRAM(int address) {
          return MemoryTracer.isSpriteDataInSRAM(address);
        }

        @Override
        public boolean isSoundDataInSRAM(int address) {
          return MemoryTracer.isSoundDataInSRAM(address);
        }
        
        @Override
        public String traceToString(long trace) {
          // Trace and source values travel as longs and are turned into text by the tracer.
          return MemoryTracer.traceToString(trace);
        }

        @Override
        public String sourceToString(long source) {
          return MemoryTracer.sourceToString(source);
        }

        @Override
        public long getRAMsource(int address) {
          // Source lookups exist for RAM, SRAM, VRAM and colors, each answered by the tracer.
          return MemoryTracer.getRAMsource(address);
        }

        @Override
        public long getSRAMsource(int address) {
          return MemoryTracer.getSRAMsource(address);
        }

        @Override
        public long getVRAMsource(int address) {
          return MemoryTracer.getVRAMsource(address);
        }
        
        @Override
        public long getColorSource(int address) {
          return MemoryTracer.getColorSource(address);
        }

        @Override
        public MemoryEditorModel.MemoryModel[] getAdditionalMemoryModels() {
          // The system is read once and captured by the anonymous models, so after a system change
          // this method must be called again for views that match.
          EmulatableSystem system = getSystem();
          if(system instanceof MSX) {
            MSX msx = (MSX) system;
            // MSX gets views of slots 0, 1 and 3, each a full 64 KiB address space read and
            // written through the slot accessors.
            return new MemoryEditorModel.MemoryModel[] {
              new MemoryEditorModel.MemoryModel() {
                @Override
                public String getName() {
                  return "Slot 0";
                }

                @Override
                public int length() {
                  // Length 65536 matches the 0xFFFF mask below, so in-range locations pass
                  // unchanged and larger ones wrap; 0x10005 reads slot address 0x0005.
                  return 65536;
                }

                @Override
                public int readByte(int location) {
                  // Slot 0 is read from the slot like slots 1 and 3, whatever page maps it; it is
                  // the only slot with labels and initialization data.
                  return msx.getByteFromSlot(0, location & 0xFFFF);
                }

                @Override
                public void writeByte(int location, int value) {
                  msx.setByteInSlot(0, location & 0xFFFF, value);
                }

                @Override
                public boolean hasLabel(int location) {
                  // Labels come from the cartridge's slot 0 table, keyed by the masked address.
                  String label = msx.getCartridgeLabelSlot0(location & 0xFFFF);
                  return label != null;
                }

                @Override
                public List<String> getLabels(int location) {
                  String label = msx.getCartridgeLabelSlot0(location & 0xFFFF);
                  // The single label goes into a fixed-size list, or null when absent, matching
                  // hasLabel.
                  return label != null ? Arrays.asList(new String[] {label}) : null;
                }

                @Override
                public Color getBackground(int location) {
                  // Addresses where this slot is currently mapped show white and the rest light
                  // grey, 0xF0 in each channel, so mapped parts stand out.
                  return msx.isSlot0mapped(location & 0xFFFF) ? Color.WHITE : new Color(0xF0, 0xF0, 0xF0);
                }

                @Override
                public boolean isInitialized(int location) {
                  // Only slot 0 reports initialization and a source from the system; slots 1 and 3
                  // answer initialized with no source.
                  return msx.isInitialized(location & 0xFFFF);
                }

                @Override
                public String getSource(int location) {
                  return msx.getSourceString(location & 0xFFFF);
                }
              },
              new MemoryEditorModel.MemoryModel() {
                @Override
                public String getName() {
                  return "Slot 1";
                }

                @Override
                public int length() {
                  return 65536;
                }

                @Override
                public int readByte(int location) {
                  // Slots 1 and 3 share slot 0's read and write path but carry no labels,
                  // initialization data or source.
                  return msx.getByteFromSlot(1, location & 0xFFFF);
                }

                @Override
                public void writeByte(int location, int value) {
                  msx.setByteInSlot(1, location & 0xFFFF, value);
                }

                @Override
                public boolean hasLabel(int location) {
                  return false;
                }

                @Override
                public List<String> getLabels(int location) {
                  return null;
                }

                @Override
                public Color getBackground(int location) {
                  return msx.isSlot1mapped(location & 0xFFFF) ? Color.WHITE : new Color(0xF0, 0xF0, 0xF0);
                }

                @Override
                public boolean isInitialized(int location) {
                  return true;
                }

                @Override
                public String getSource(int location) {
                  return null;
                }
              },
              new MemoryEditorModel.MemoryModel() {
                @Override
                public String getName() {
                  return "Slot 3";
                }

                @Override
                public int length() {
                  return 65536;
                }

                @Override
                public int readByte(int location) {
                  return msx.getByteFromSlot(3, location & 0xFFFF);
                }

                @Override
                public void writeByte(int location, int value) {
                  msx.setByteInSlot(3, location & 0xFFFF, value);
                }

                @Override
                public boolean hasLabel(int location) {
                  return false;
                }

                @Override
                public List<String> getLabels(int location) {
                  return null;
                }

                @Override
                public Color getBackground(int location) {
                  return msx.isSlot3mapped(location & 0xFFFF) ? Color.WHITE : new Color(0xF0, 0xF0, 0xF0);
                }

                @Override
                public boolean isInitialized(int location) {
                  return true;
                }

                @Override
                public String getSource(int location) {
                  return null;
                }
              },
            };
          } else if(system instanceof MasterSystem) {
            // Master System gets its two large blocks, with names and lengths taken from the
            // system, plus an FM view when the system has one.
            MasterSystem masterSystem = (MasterSystem) system;
            MemoryEditorModel.MemoryModel[] models = new MemoryEditorModel.MemoryModel[] {
                new MemoryEditorModel.MemoryModel() {

                  @Override
                  public String getName() {
                    // Name and length are asked of the system on each call, so the view follows
                    // the block's current size.
                    return masterSystem.getLargeBlockShortNameBlock2();
                  }

                  @Override
                  public int length() {
                    return masterSystem.getLargeBlockLengthBlock2();
                  }

                  @Override
                  public int readByte(int location) {
                    // Locations go to the system unmasked, unlike the MSX and FM views, so staying
                    // in range rests on length().
                    return masterSystem.getLargeBlockBlock2(location);
                  }

                  @Override
                  public void writeByte(int location, int value) {
                    masterSystem.setLargeBlockBlock2(location, value);
                  }

                  @Override
                  public boolean hasLabel(int location) {
                    // Only block 2 carries labels; block 3 below reports none.
                    return masterSystem.getLargeBlockLabelBlock2(location) != null;
                  }

                  @Override
                  public List<String> getLabels(int location) {
                    String labelBlock2 = masterSystem.getLargeBlockLabelBlock2(location);
                    if(labelBlock2 == null)
                      return null;
                    return Arrays.asList(new String[] {labelBlock2});
                  }

                  @Override
                  public boolean isInitialized(int location) {
                    return true;
                  }

                  @Override
                  public String getSource(int location) {
                    return null;
                  }
            },
                new MemoryEditorModel.MemoryModel() {

                  @Override
                  public String getName() {
                    return masterSystem.getLargeBlockShortNameBlock3();
                  }

                  @Override
                  public int length() {
                    return masterSystem.getLargeBlockLengthBlock3();
                  }

                  @Override
                  public int readByte(int location) {
                    // Block 3 reads and writes unmasked, like block 2.
                    return masterSystem.getLargeBlockBlock3(location);
                  }

                  @Override
                  public void writeByte(int location, int value) {
                    masterSystem.setLargeBlockBlock3(location, value);
                  }

                  @Override
                  public boolean hasLabel(int location) {
                    return false;
                  }

                  @Override
                  public List<String> getLabels(int location) {
                    return null;
                  }

                  @Override
                  public boolean isInitialized(int location) {
                    return true;
                  }

                  @Override
                  public String getSource(int location) {
                    return null;
                  }
            },
            };
            // Arrays.copyOf grows the array by one with a null last slot, filled on the next line;
            // two models become three, with FM at index 2.
            if(masterSystem.hasFM()) {
              models = Arrays.copyOf(models, models.length + 1);
              models[models.length - 1] = new MemoryEditorModel.MemoryModel() {
                @Override
                public String getName() {
                  return "FM";
                }

                @Override
                public int length() {
                  return 32768;
                }

                @Override
                public int readByte(int location) {
                  // The FM view is read-only, since writeByte does nothing. Each location is ANDed
                  // with 0x7FFF before the lookup, so it stays within the 32768 FM bytes.
                  return masterSystem.getFMByte(location & 0x7FFF);
                }

                @Override
                public void writeByte(int location, int value) {
                }

                @Override
                public boolean hasLabel(int location) {
                  // Labels use the same 0x7FFF mask as readByte, so they line up with the bytes
                  // shown.
                  return masterSystem.getFMLabel(location & 0x7FFF) != null;
                }

                @Override
                public List<String> getLabels(int location) {
                  String label = masterSystem.getFMLabel(location & 0x7FFF);
                  if(label == null)
                    return null;
                  return Arrays.asList(new String[] {label});
                }

                @Override
                public boolean isInitialized(int location) {
                  return true;
                }

                @Override
                public String getSource(int location) {
                  return null;
                }
              };
            }
            // Without FM the two block views are returned as built.
            return models;
          } else if(system instanceof GameBoy) {
            GameBoy gameBoy = (GameBoy) system;
            // Game Boy gets three views: the I/O page, general purpose registers and palette
            // bytes.
            return new MemoryEditorModel.MemoryModel[] {
              new MemoryEditorModel.MemoryModel() {
                @Override
                public String getName() {
                  return "I/O";
                }

                @Override
                public int length() {
                  // 0x80 bytes, mapped onto the bus by ORing with 0xFF00: location 0x40 reads
                  // 0xFF40 and 0x7F reads 0xFF7F.
                  return 0x80;
                }

                @Override
                public int readByte(int location) {
                  return gameBoy.getByte(0xFF00 | location);
                }

                @Override
                public void writeByte(int location, int value) {
                  // Writes use the same mapping, so an edit at location 0x40 stores to 0xFF40.
                  gameBoy.setByte(0xFF00 | location, value);
                }

                @Override
                public boolean hasLabel(int location) {
                  return gameBoy.getMemoryName(0xFF00 | location) != null;
                }

                @Override
                public List<String> getLabels(int location) {
                  String label = gameBoy.getMemoryName(0xFF00 | location);
                  // Same lookup as hasLabel, wrapped as a one-element list.
                  return label != null ? Arrays.asList(new String[] {label}) : null;
                }

                @Override
                public boolean isInitialized(int location) {
                  return true;
                }

                @Override
                public String getSource(int location) {
                  return null;
                }

                @Override
                public String addressToString(int a) {
                  // Addresses show as full bus addresses: location 0x0F prints as FF0F.
                  return String.format("FF%02X", a);
                }
              },              
              new MemoryEditorModel.MemoryModel() {
                @Override
                public String getName() {
                  return "General Purpose";
                }

                @Override
                public int length() {
                  // Sixteen registers read by index; writeByte is empty, so edits are not stored.
                  return 16;
                }

                @Override
                public int readByte(int location) {
                  // The location is passed straight through as the register index, with no mask.
                  return gameBoy.getGeneralPurposeRegister(location);
                }

                @Override
                public void writeByte(int location, int value) {
                }

                @Override
                public boolean hasLabel(int location) {
                  return false;
                }

                @Override
                public List<String> getLabels(int location) {
                  return null;
                }

                // The register and palette views override the background to plain white; the I/O
                // and large-block views do not override it.
                @Override
                public Color getBackground(int address) {
                  return Color.WHITE;
                }

                @Override
                public boolean isInitialized(int location) {
                  return true;
                }

                @Override
                public String getSource(int location) {
                  return null;
                }
              },
              new MemoryEditorModel.MemoryModel() {
                @Override
                public String getName() {
                  return "Palette";
                }

                @Override
                public int length() {
                  // 64 palette bytes read by index; like the registers, this view stores no edits.
                  return 64;
                }

                @Override
                public int readByte(int location) {
                  // The location is the palette byte index, unmasked.
                  return gameBoy.getPaletteByte(location);
                }

                @Override
                public void writeByte(int location, int value) {
                }

                @Override
                public boolean hasLabel(int location) {
                  return false;
                }

                @Override
                public List<String> getLabels(int location) {
                  return null;
                }

                @Override
                public Color getBackground(int address) {
                  return Color.WHITE;
                }

                @Override
                public boolean isInitialized(int location) {
                  return true;
                }

                @Override
                public String getSource(int location) {
                  return null;
                }
              },
            };
          }
          // Other systems get an empty array rather than null.
          return new MemoryEditorModel.MemoryModel[] {};
        }
      }
