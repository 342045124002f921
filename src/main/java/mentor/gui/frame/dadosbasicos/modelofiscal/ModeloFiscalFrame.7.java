package mentor.gui.frame.dadosbasicos.modelofiscal;

import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.Arrays;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentorcombobox.listeners.ComboBoxUpdateListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.finder.enums.BaseEnumCriteria;

import org.apache.log4j.Logger;

/**
 * Screen for editing a fiscal model. It keeps a current and a "Prev" combo box for each of ICMS,
 * IPI and PIS/COFINS, and each combo can receive a model registered on the spot through a modal
 * dialog.
 */
public class ModeloFiscalFrame extends BasePanel implements AfterShow, New, Edit, ContatoTable.AddObjectsToTableKeyEvent, ItemListener, ComboBoxUpdateListener, OptionMenuClass {

    Logger logger = Logger.getLogger(this.getClass());
    private MentorComboBox cmbModeloPisCofins;
    private MentorComboBox cmbModeloIcms;
    private MentorComboBox cmbModeloIpi;
    private MentorComboBox cmbModeloPisCofinsPrev;
    private MentorComboBox cmbModeloIcmsPrev;
    private MentorComboBox cmbModeloIpiPrev;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbFaturamentoEntrada;
    private ContatoRadioButton rdbFaturamentoSaida;
    private ModeloFiscalIcmsFrame pnlModeloFiscalIcms;
    private ModeloFiscalIcmsFrame pnlModeloFiscalIcmsPrev;
    private ModeloFiscalPisCofinsFrame pnlModeloFiscalPisCofins;
    private ModeloFiscalPisCofinsFrame pnlModeloFiscalPisCofinsPrev;
    private ModeloFiscalIpiFrame pnlModeloFiscalIpi;
    private ModeloFiscalIpiFrame pnlModeloFiscalIpiPrev;
    private ContatoTextField txtDescricao;

    /**
     * Reloads both ICMS combos with active ICMS models whose entradaSaida matches the given
     * nature, ordered by identificador. A null nature returns at once and leaves both combos as
     * they were.
     */
    private void popularModeloFiscalIcms(NaturezaOperacao nat) {
        if (nat == null) {
            return;
        }
        // The filter defaults to 0, and only a nature whose entradaSaida is exactly 1 switches it
        // to 1. Any other value, such as 2, is filtered as 0.
        BaseFilter entradaSaida = new BaseFilter("entradaSaida", BaseEnumCriteria.EQUAL, (short) 0);
        if (nat.getEntradaSaida() == (short) 1) {
            entradaSaida = new BaseFilter("entradaSaida", BaseEnumCriteria.EQUAL, (short) 1);
        }
        cmbModeloIcms.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscalIcms(),
                Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", BaseEnumCriteria.EQUAL, (short) 1), entradaSaida}),
                Arrays.asList(new BaseOrder[]{new BaseOrder("identificador")}));
        // The Prev combo gets the same filters and order, so both ICMS combos always list the same
        // models for a given nature.
        cmbModeloIcmsPrev.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscalIcms(),
                Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", BaseEnumCriteria.EQUAL, (short) 1), entradaSaida}),
                Arrays.asList(new BaseOrder[]{new BaseOrder("identificador")}));
        try {
            // The update listener is attached before each updateComboBox call, so the reload
            // itself goes through this panel's listener.
            this.cmbModeloIcms.setComboBoxUpdateListener(this);
            this.cmbModeloIcms.updateComboBox();
            this.cmbModeloIcmsPrev.setComboBoxUpdateListener(this);
            this.cmbModeloIcmsPrev.updateComboBox();
        } catch (ExceptionService ex) {
            this.logger.error(ex.getMessage(), ex);
            // On a lookup failure both combos are cleared together. Neither keeps a list loaded
            // for a previous nature.
            this.cmbModeloIcms.clear();
            this.cmbModeloIcmsPrev.clear();
        } catch (ExceptionNotFound ex) {
            this.logger.error(ex.getMessage(), ex);
            this.cmbModeloIcms.clear();
            this.cmbModeloIcmsPrev.clear();
        }
    }

    @Override
    public void cancelAction() {
        // The base cancel runs first, so the ACCESS marks set below are the last state left on the
        // six tax panels after a cancel.
        super.cancelAction();
        disabledPnlImpostos();
    }

    /**
     * Sets the ACCESS client property to 0 on all six tax panels, both current and Prev. All six
     * are always set together.
     */
    private void disabledPnlImpostos() {

        pnlModeloFiscalPisCofins.putClientProperty("ACCESS", 0);
        pnlModeloFiscalPisCofinsPrev.putClientProperty("ACCESS", 0);
        pnlModeloFiscalIpi.putClientProperty("ACCESS", 0);
        pnlModeloFiscalIpiPrev.putClientProperty("ACCESS", 0);
        pnlModeloFiscalIcms.putClientProperty("ACCESS", 0);
        pnlModeloFiscalIcmsPrev.putClientProperty("ACCESS", 0);
    }

    /**
     * Opens a modal dialog to register a PIS/COFINS model and adds the saved model to
     * cmbModeloPisCofins. Nothing opens unless the permission and direction checks pass.
     */
    private void cadastrarModeloFiscalPisCofins() {
        if (validarCadastroModeloFiscalPisCofins()) {
            try {
                final ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);

                final ContatoPanel panel = new ContatoPanel();
                final ContatoButton closeScreen = new ContatoButton();
                final ModeloFiscalPisCofinsFrame frame = new ModeloFiscalPisCofinsFrame();

                panel.setLayout(new GridBagLayout());
                cd.setContentPane(panel);

                GridBagConstraints gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 0;

                closeScreen.setSize(130, 20);
                closeScreen.setText("Salvar");

                panel.add(closeScreen, gb);

                gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 1;
                gb.weightx = 1;
                gb.weighty = 1;
                gb.anchor = GridBagConstraints.NORTHEAST;
                gb.fill = GridBagConstraints.BOTH;
                // Row 1 has weights of 1 and fills BOTH, so the embedded frame takes all the space
                // left over. The Salvar button in row 0 stays at its own size.
                panel.add(frame, gb);

                frame.afterShow();
                // The embedded frame starts with this screen's direction and description. Entrada
                // and Faturamento Entrada both pass 0, and only Faturamento Saida passes 1.
                frame.setPropertiesDefault(this.getModeloEntradaSaida(), this.txtDescricao.getText());

                ContatoManageComponents.manageComponentsState(frame, 3, true, 0);

                closeScreen.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        // The screen values are copied into the current object first, so
                        // isValidBeforeSave checks what the user actually typed.
                        frame.screenToCurrentObject();
                        if (frame.isValidBeforeSave()) {
                            try {
                                frame.confirmAction();
                                // The dialog is disposed only after confirmAction succeeds. On an
                                // ExceptionService it stays open with the message shown, so the
                                // user can correct and press Salvar again.
                                cd.dispose();
                            } catch (final ExceptionService ex) {
                                logger.error(ex.getClass(), ex);
                                DialogsHelper.showInfo(ex.getMessage());
                                // Nulling the current object after a failed save keeps the caller
                                // from adding an unsaved model to the combo.
                                frame.setCurrentObject(null);
                            }
                        } else {
                            // An invalid form also nulls the current object, so pressing Salvar on
                            // bad data never yields an item for the combo.
                            frame.setCurrentObject(null);
                        }
                    }
                });

                // The dialog is sized to the main frame's largest on-screen size, and passing null
                // to setLocationRelativeTo centers it on the screen.
                cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
                cd.setLocationRelativeTo(null);
                // The dialog is modal, so this call blocks until the dialog is disposed. The lines
                // below therefore run only after the user has finished with the embedded frame.
                cd.setVisible(true);

                // Reads whatever the save listener left behind. A non-null object is the model to
                // offer in the combo.
                ModeloFiscalPisCofins md = (ModeloFiscalPisCofins) frame.getCurrentObject();
                if (md != null) {
                    // The new model is added to the combo and then selected, so it is picked
                    // without reloading the list from the database.
                    this.cmbModeloPisCofins.addItem(md);
                    this.cmbModeloPisCofins.repaint();
                    this.cmbModeloPisCofins.setSelectedItem(md);
                }

            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    /**
     * Same flow as cadastrarModeloFiscalPisCofins, with the same permission check and direction.
     * The only difference is that the saved model goes to cmbModeloPisCofinsPrev.
     */
    private void cadastrarModeloFiscalPisCofinsPrev() {
        if (validarCadastroModeloFiscalPisCofins()) {
            try {
                final ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);

                final ContatoPanel panel = new ContatoPanel();
                final ContatoButton closeScreen = new ContatoButton();
                final ModeloFiscalPisCofinsFrame frame = new ModeloFiscalPisCofinsFrame();

                panel.setLayout(new GridBagLayout());
                cd.setContentPane(panel);

                GridBagConstraints gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 0;

                closeScreen.setSize(130, 20);
                closeScreen.setText("Salvar");

                panel.add(closeScreen, gb);

                gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 1;
                gb.weightx = 1;
                gb.weighty = 1;
                gb.anchor = GridBagConstraints.NORTHEAST;
                gb.fill = GridBagConstraints.BOTH;
                panel.add(frame, gb);

                frame.afterShow();
                frame.setPropertiesDefault(this.getModeloEntradaSaida(), this.txtDescricao.getText());

                ContatoManageComponents.manageComponentsState(frame, 3, true, 0);

                closeScreen.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        frame.screenToCurrentObject();
                        if (frame.isValidBeforeSave()) {
                            try {
                                frame.confirmAction();
                                cd.dispose();
                            } catch (final ExceptionService ex) {
                                logger.error(ex.getClass(), ex);
                                DialogsHelper.showInfo(ex.getMessage());
                                frame.setCurrentObject(null);
                            }
                        } else {
                            frame.setCurrentObject(null);
                        }
                    }
                });

                cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
                cd.setLocationRelativeTo(null);
                cd.setVisible(true);

                ModeloFiscalPisCofins md = (ModeloFiscalPisCofins) frame.getCurrentObject();
                if (md != null) {
                    this.cmbModeloPisCofinsPrev.addItem(md);
                    this.cmbModeloPisCofinsPrev.repaint();
                    this.cmbModeloPisCofinsPrev.setSelectedItem(md);
                }

            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    /**
     * Opens a modal dialog to register an ICMS model and adds the saved model to cmbModeloIcms.
     * The dialog opens only after validarCadastroModeloFiscalIcms passes.
     */
    private void cadastrarModeloFiscalIcms() {
        if (validarCadastroModeloFiscalIcms()) {
            try {
                final ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);

                final ContatoPanel panel = new ContatoPanel();
                final ContatoButton closeScreen = new ContatoButton();
                final ModeloFiscalIcmsFrame frame = new ModeloFiscalIcmsFrame();

                panel.setLayout(new GridBagLayout());
                cd.setContentPane(panel);

                GridBagConstraints gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 0;

                closeScreen.setSize(130, 20);
                closeScreen.setText("Salvar");

                panel.add(closeScreen, gb);

                gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 1;
                gb.weightx = 1;
                gb.weighty = 1;
                gb.anchor = GridBagConstraints.NORTHEAST;
                gb.fill = GridBagConstraints.BOTH;
                panel.add(frame, gb);

                frame.afterShow();
                frame.setPropertiesDefault(this.getModeloEntradaSaida(), this.txtDescricao.getText());

                ContatoManageComponents.manageComponentsState(frame, 3, true, 0);

                closeScreen.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        frame.screenToCurrentObject();
                        if (frame.isValidBeforeSave()) {
                            try {
                                frame.confirmAction();
                                cd.dispose();
                            } catch (final ExceptionService ex) {
                                logger.error(ex.getClass(), ex);
                                DialogsHelper.showInfo(ex.getMessage());
                                frame.setCurrentObject(null);
                            }
                        } else {
                            frame.setCurrentObject(null);
                        }
                    }
                });

                cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
                cd.setLocationRelativeTo(null);
                cd.setVisible(true);

                ModeloFiscalIcms md = (ModeloFiscalIcms) frame.getCurrentObject();
                if (md != null) {
                    this.cmbModeloIcms.addItem(md);
                    this.cmbModeloIcms.repaint();
                    this.cmbModeloIcms.setSelectedItem(md);
                }

            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    /**
     * Same flow as cadastrarModeloFiscalIcms, except that the saved model goes to
     * cmbModeloIcmsPrev.
     */
    private void cadastrarModeloFiscalIcmsPrev() {
        if (validarCadastroModeloFiscalIcms()) {
            try {
                final ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);

                final ContatoPanel panel = new ContatoPanel();
                final ContatoButton closeScreen = new ContatoButton();
                final ModeloFiscalIcmsFrame frame = new ModeloFiscalIcmsFrame();

                panel.setLayout(new GridBagLayout());
                cd.setContentPane(panel);

                GridBagConstraints gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 0;

                closeScreen.setSize(130, 20);
                closeScreen.setText("Salvar");

                panel.add(closeScreen, gb);

                gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 1;
                gb.weightx = 1;
                gb.weighty = 1;
                gb.anchor = GridBagConstraints.NORTHEAST;
                gb.fill = GridBagConstraints.BOTH;
                panel.add(frame, gb);

                frame.afterShow();
                frame.setPropertiesDefault(this.getModeloEntradaSaida(), this.txtDescricao.getText());

                ContatoManageComponents.manageComponentsState(frame, 3, true, 0);

                closeScreen.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        frame.screenToCurrentObject();
                        if (frame.isValidBeforeSave()) {
                            try {
                                frame.confirmAction();
                                cd.dispose();
                            } catch (final ExceptionService ex) {
                                logger.error(ex.getClass(), ex);
                                DialogsHelper.showInfo(ex.getMessage());
                                frame.setCurrentObject(null);
                            }
                        } else {
                            frame.setCurrentObject(null);
                        }
                    }
                });

                cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
                cd.setLocationRelativeTo(null);
                cd.setVisible(true);

                ModeloFiscalIcms md = (ModeloFiscalIcms) frame.getCurrentObject();
                if (md != null) {
                    this.cmbModeloIcmsPrev.addItem(md);
                    this.cmbModeloIcmsPrev.repaint();
                    this.cmbModeloIcmsPrev.setSelectedItem(md);
                }

            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    /**
     * Opens a modal dialog to register an IPI model and adds the saved model to cmbModeloIpi. The
     * dialog opens only after validarCadastroModeloFiscalIpi passes.
     */
    private void cadastrarModeloFiscalIpi() {
        if (validarCadastroModeloFiscalIpi()) {
            try {
                final ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);

                final ContatoPanel panel = new ContatoPanel();
                final ContatoButton closeScreen = new ContatoButton();
                final ModeloFiscalIpiFrame frame = new ModeloFiscalIpiFrame();

                panel.setLayout(new GridBagLayout());
                cd.setContentPane(panel);

                GridBagConstraints gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 0;

                closeScreen.setSize(130, 20);
                closeScreen.setText("Salvar");

                panel.add(closeScreen, gb);

                gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 1;
                gb.weightx = 1;
                gb.weighty = 1;
                gb.anchor = GridBagConstraints.NORTHEAST;
                gb.fill = GridBagConstraints.BOTH;
                panel.add(frame, gb);

                frame.afterShow();
                frame.setPropertiesDefault(this.getModeloEntradaSaida(), this.txtDescricao.getText());

                ContatoManageComponents.manageComponentsState(frame, 3, true, 0);

                closeScreen.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        frame.screenToCurrentObject();
                        if (frame.isValidBeforeSave()) {
                            try {
                                frame.confirmAction();
                                cd.dispose();
                            } catch (final ExceptionService ex) {
                                logger.error(ex.getClass(), ex);
                                DialogsHelper.showInfo(ex.getMessage());
                                frame.setCurrentObject(null);
                            }
                        } else {
                            frame.setCurrentObject(null);
                        }
                    }
                });

                cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
                cd.setLocationRelativeTo(null);
                cd.setVisible(true);

                ModeloFiscalIpi md = (ModeloFiscalIpi) frame.getCurrentObject();
                if (md != null) {
                    this.cmbModeloIpi.addItem(md);
                    this.cmbModeloIpi.repaint();
                    this.cmbModeloIpi.setSelectedItem(md);
                }

            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    /**
     * Same flow as cadastrarModeloFiscalIpi, except that the saved model goes to cmbModeloIpiPrev.
     */
    private void cadastrarModeloFiscalIpiPrev() {
        if (validarCadastroModeloFiscalIpi()) {
            try {
                final ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);

                final ContatoPanel panel = new ContatoPanel();
                final ContatoButton closeScreen = new ContatoButton();
                final ModeloFiscalIpiFrame frame = new ModeloFiscalIpiFrame();

                panel.setLayout(new GridBagLayout());
                cd.setContentPane(panel);

                GridBagConstraints gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 0;

                closeScreen.setSize(130, 20);
                closeScreen.setText("Salvar");

                panel.add(closeScreen, gb);

                gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 1;
                gb.weightx = 1;
                gb.weighty = 1;
                gb.anchor = GridBagConstraints.NORTHEAST;
                gb.fill = GridBagConstraints.BOTH;
                panel.add(frame, gb);

                frame.afterShow();
                frame.setPropertiesDefault(this.getModeloEntradaSaida(), this.txtDescricao.getText());

                ContatoManageComponents.manageComponentsState(frame, 3, true, 0);

                closeScreen.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        frame.screenToCurrentObject();
                        if (frame.isValidBeforeSave()) {
                            try {
                                frame.confirmAction();
                                cd.dispose();
                            } catch (final ExceptionService ex) {
                                logger.error(ex.getClass(), ex);
                                DialogsHelper.showInfo(ex.getMessage());
                                frame.setCurrentObject(null);
                            }
                        } else {
                            frame.setCurrentObject(null);
                        }
                    }
                });

                cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
                cd.setLocationRelativeTo(null);
                cd.setVisible(true);

                ModeloFiscalIpi md = (ModeloFiscalIpi) frame.getCurrentObject();
                if (md != null) {
                    this.cmbModeloIpiPrev.addItem(md);
                    this.cmbModeloIpiPrev.repaint();
                    this.cmbModeloIpiPrev.setSelectedItem(md);
                }

            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    // 1 when the outgoing billing option is selected, otherwise 0
    private Short getModeloEntradaSaida() {
        if (this.rdbFaturamentoSaida.isSelected()) {
            return (short) 1;
        }
        return (short) 0;
    }

    /**
     * Allows registering a PIS/COFINS model only if the user's group node for
     * ModeloFiscalPisCofinsFrame grants insertion and one of the three direction options is
     * selected. Every refusal shows an error and returns false.
     */
    private boolean validarCadastroModeloFiscalPisCofins() {

        NodoGrupo n = MenuDispatcher.getNodoGrupo(ModeloFiscalPisCofinsFrame.class);

        // A missing node or a null insert flag denies access, and only a flag of exactly 1 grants
        // it. Permission is checked first, so a user without it sees the permission message even
        // when no direction is selected.
        if ((n != null) && (n.getInserir() != null) && (n.getInserir() == (short) 1)) {
            // Any one of the three direction options is enough. Which one was chosen only matters
            // later, through getModeloEntradaSaida.
            if (this.rdbEntrada.isSelected()
                    || this.rdbFaturamentoEntrada.isSelected()
                    || this.rdbFaturamentoSaida.isSelected()) {
                return true;
            }
            DialogsHelper.showError("Primeiro informe se o Modelo Fiscal é Entrada/Saída! ");
            return false;
        }
        DialogsHelper.showError("O usuário logado não tem permissão para acessar esse recurso! ");
        return false;
    }

    /**
     * Same rules as validarCadastroModeloFiscalPisCofins, except that permission is looked up for
     * ModeloFiscalIcmsFrame.
     */
    private boolean validarCadastroModeloFiscalIcms() {

        NodoGrupo n = MenuDispatcher.getNodoGrupo(ModeloFiscalIcmsFrame.class);

        if ((n != null) && (n.getInserir() != null) && (n.getInserir() == (short) 1)) {
            if (this.rdbEntrada.isSelected()
                    || this.rdbFaturamentoEntrada.isSelected()
                    || this.rdbFaturamentoSaida.isSelected()) {
                return true;
            }
            DialogsHelper.showError("Primeiro informe se o Modelo Fiscal é Entrada/Saída! ");
            return false;
        }
        DialogsHelper.showError("O usuário logado não tem permissão para acessar esse recurso! ");
        return false;
    }

    /**
     * Same rules as validarCadastroModeloFiscalPisCofins, except that permission is looked up for
     * ModeloFiscalIpiFrame.
     */
    private boolean validarCadastroModeloFiscalIpi() {

        NodoGrupo n = MenuDispatcher.getNodoGrupo(ModeloFiscalIpiFrame.class);

        if ((n != null) && (n.getInserir() != null) && (n.getInserir() == (short) 1)) {
            if (this.rdbEntrada.isSelected()
                    || this.rdbFaturamentoEntrada.isSelected()
                    || this.rdbFaturamentoSaida.isSelected()) {
                return true;
            }
            DialogsHelper.showError("Primeiro informe se o Modelo Fiscal é Entrada/Saída! ");
            return false;
        }
        DialogsHelper.showError("O usuário logado não tem permissão para acessar esse recurso! ");
        return false;
    }


}
