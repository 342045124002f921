/*
 * Builds a report-filter panel for a manifest listing and exports it through a Jasper report file.
 * The constructor lays out the widgets, registers this panel as the listener for its own
 * checkboxes, search buttons and company ID fields, and hides both filter panels. Ticking a filter
 * checkbox shows its panel; unticking hides and clears it, and the company filter starts out
 * filled with the logged-in company. Company ends are filled either from a finder dialog or by a
 * primary-key lookup when an ID field loses focus. Validation and export run through the
 * isValidBeforePrint and print callbacks registered with the print panel.
 */
package mentor.gui.frame.transportador.manifestocte.manifestoctemanual;

import com.touchcomp.basementor.model.vo.Empresa;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.commons.collections.map.HashedMap;
import org.apache.log4j.Logger;

/**
 * Acts as its own listener for three roles: print callbacks from the print panel, action events
 * from the checkboxes and search buttons, and focus events from the two company ID fields.
 */
public class ListagemManifestoCteFrame extends ContatoPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * The logger is keyed by the runtime class, so a subclass would log under its own name.
     */
    private Logger logger = Logger.getLogger(this.getClass());

    private ContatoSearchButton btnPesquisarEmpresaFinal;
    private ContatoSearchButton btnPesquisarEmpresaInicial;
    private ContatoCheckBox chkFiltrarData;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkQuebrarEmpresa;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblIdentificadorEmpresaFinal;
    private ContatoLabel lblIdentificadorEmpresaInicial;
    private ContatoPanel pnlData;
    private ContatoPanel pnlEmpresa;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricaoEmpresaFinal;
    private ContatoTextField txtDescricaoEmpresaInicial;
    /**
     * The two ID fields hold the company range that is sent to the report; the description fields
     * beside them only display the name found for each end.
     */
    private ContatoLongTextField txtIdentificadorEmpresaFinal;
    private ContatoLongTextField txtIdentificadorEmpresaInicial;

    /**
     * initComponents must run first because the listener wiring and setListener call use fields
     * that it creates; running them earlier would throw a NullPointerException.
     */
    public ListagemManifestoCteFrame() {
        initComponents();
        initActionFocusListener();
        printReportPanel1.setListener(this);

    }

    /**
     * Left empty on purpose, since lookups are only triggered when an ID field loses focus.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Stacks the controls in one column of this panel's grid: row 0 date checkbox, 1 date panel, 2
     * company checkbox, 3 company panel, 4 break-by-company checkbox, 5 closing text, 6 print
     * panel.
     */
    private void initComponents() {

        chkFiltrarData = new ContatoCheckBox();
        pnlData = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        lblDataFinal = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        chkFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new ContatoPanel();
        lblIdentificadorEmpresaInicial = new ContatoLabel();
        lblIdentificadorEmpresaFinal = new ContatoLabel();
        txtIdentificadorEmpresaInicial = new ContatoLongTextField();
        txtIdentificadorEmpresaFinal = new ContatoLongTextField();
        txtDescricaoEmpresaInicial = new ContatoTextField();
        txtDescricaoEmpresaFinal = new ContatoTextField();
        btnPesquisarEmpresaInicial = new ContatoSearchButton();
        btnPesquisarEmpresaFinal = new ContatoSearchButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        chkQuebrarEmpresa = new ContatoCheckBox();

        chkFiltrarData.setText("Filtrar Data");
        // Default constraints use relative placement, so this first component lands in the
        // top-left cell.
        add(chkFiltrarData, new GridBagConstraints());

        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        // Minimum and preferred sizes are both fixed, so the layout keeps the date panel at 180x65
        // even when the panel is shown or hidden.
        pnlData.setMinimumSize(new Dimension(180, 65));
        pnlData.setPreferredSize(new Dimension(180, 65));

        lblDataInicial.setText("Data Inicial");
        // The two labels keep relative gridx and fall side by side in row 0; the date inputs below
        // them are placed explicitly in columns 0 and 1 of row 1.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlData.add(lblDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlData.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // weighty 1.0 gives this cell the spare vertical space, keeping the rows pinned to the top
        // of the titled border.
        gridBagConstraints.weighty = 1.0;
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlData, gridBagConstraints);

        chkFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chkFiltrarEmpresa, gridBagConstraints);

        pnlEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Empresa", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlEmpresa.setMinimumSize(new Dimension(480, 110));
        pnlEmpresa.setPreferredSize(new Dimension(480, 110));

        lblIdentificadorEmpresaInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        // A gridwidth of 3 lets the label span the ID, description and search-button columns of
        // the row below it.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(lblIdentificadorEmpresaInicial, gridBagConstraints);

        lblIdentificadorEmpresaFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlEmpresa.add(lblIdentificadorEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdentificadorEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdentificadorEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDescricaoEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDescricaoEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(btnPesquisarEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // As with the date panel, this weight on the last cell pulls the spare height into the
        // bottom row so the fields stay anchored at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(btnPesquisarEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(printReportPanel1, gridBagConstraints);

        // Created and added last, but gridy 4 places it between the company panel and the
        // closing-text component; adding order does not decide its position.
        chkQuebrarEmpresa.setText("Quebrar por Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chkQuebrarEmpresa, gridBagConstraints);

    }

    /**
     * Builds the report parameters from the widget state and exports them; i is passed unchanged
     * to exportSQL. Range values are added only when their flag equals 1. For example, with the
     * date filter off and the company filter on with IDs 1 and 5, the map holds FILTRAR_DATA with
     * the unselected flag and no date keys, plus EMPRESA_INICIAL 1 and EMPRESA_FINAL 5.
     */
    @Override
    public void print(String string, int i) {
        try {
            HashedMap parametros = new HashedMap();
            parametros.put("FILTRAR_DATA", chkFiltrarData.isSelectedFlag());
            if (chkFiltrarData.isSelectedFlag() == 1) {
                parametros.put("DATA_INICIAL", txtDataInicial.getDate());
                parametros.put("DATA_FINAL", txtDataFinal.getDate());
            }
            parametros.put("FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
            if (chkFiltrarEmpresa.isSelectedFlag() == 1) {
                parametros.put("EMPRESA_INICIAL", txtIdentificadorEmpresaInicial.getLong());
                parametros.put("EMPRESA_FINAL", txtIdentificadorEmpresaFinal.getLong());
            }
            parametros.put("QUEBRAR_EMPRESA", chkQuebrarEmpresa.isSelectedFlag());
            parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The report file name is appended to the listings base path from CoreReportUtil.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_MANIFESTO.jasper", parametros, i);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório!");
        }
    }

    /**
     * Checks run in a fixed order, and the first failing check shows its message and returns
     * false. Dates are required at both ends, and the range is rejected only when the final date
     * is strictly before the initial one, so equal dates pass. Company IDs such as 7 and 3 are
     * rejected because 7 > 3, while equal IDs pass. The Long comparison unboxes only after both
     * null checks have passed.
     */
    @Override
    public boolean isValidBeforePrint(String string) {
        if (chkFiltrarData.isSelectedFlag() == 1) {
            if (txtDataInicial.getDate() == null) {
                DialogsHelper.showError("Data Inicial é Obrigatório!");
                return false;
            }
            if (txtDataFinal.getDate() == null) {
                DialogsHelper.showError("Data Final é Obrigatório!");
                return false;
            }
            if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
                DialogsHelper.showError("Data Inicial não pode ser maior que a Data Final!");
                return false;
            }
        }
        if (chkFiltrarEmpresa.isSelectedFlag() == 1) {
            if (txtIdentificadorEmpresaInicial.getLong() == null) {
                DialogsHelper.showError("Empresa Inicial é Obrigatório!");
                return false;
            }
            if (txtIdentificadorEmpresaFinal.getLong() == null) {
                DialogsHelper.showError("Empresa Final é Obrigatório!");
                return false;
            }
            if (txtIdentificadorEmpresaInicial.getLong() > txtIdentificadorEmpresaFinal.getLong()) {
                DialogsHelper.showError("Empresa Inicial não pode ser maior que a Empresa Final!");
                return false;
            }
        }
        return true;
    }

    /**
     * Both filter panels start hidden and are shown only through their checkboxes. The description
     * fields are disabled because only the lookup methods write to them.
     */
    private void initActionFocusListener() {
        chkFiltrarData.addActionListener(this);
        chkFiltrarEmpresa.addActionListener(this);
        txtIdentificadorEmpresaInicial.addFocusListener(this);
        txtIdentificadorEmpresaFinal.addFocusListener(this);
        btnPesquisarEmpresaInicial.addActionListener(this);
        btnPesquisarEmpresaFinal.addActionListener(this);
        pnlData.setVisible(false);
        pnlEmpresa.setVisible(false);
        txtDescricaoEmpresaInicial.setEnabled(Boolean.FALSE);
        txtDescricaoEmpresaFinal.setEnabled(Boolean.FALSE);
    }

    /**
     * Dispatches on the event source; a null ID tells the lookup methods to open the interactive
     * finder instead of searching by key.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chkFiltrarData)) {
            filtrarData();
        } else if (e.getSource().equals(chkFiltrarEmpresa)) {
            filtrarEmpresa();
        } else if (e.getSource().equals(btnPesquisarEmpresaInicial)) {
            pesquisarEmpresaInicial(null);
        } else if (e.getSource().equals(btnPesquisarEmpresaFinal)) {
            presquisarEmpresaFinal(null);
        }
    }

    /**
     * Looks up the company by the typed ID when focus leaves a field. An empty field gives
     * getLong() == null, so leaving it empty opens the finder dialog, the same as the search
     * button.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdentificadorEmpresaInicial)) {
            pesquisarEmpresaInicial(txtIdentificadorEmpresaInicial.getLong());
        } else if (e.getSource().equals(txtIdentificadorEmpresaFinal)) {
            presquisarEmpresaFinal(txtIdentificadorEmpresaFinal.getLong());
        }
    }//fim do focusLost()

    /**
     * Unticking both hides the panel and clears the dates, so a later re-tick starts with empty
     * dates that validation will require again.
     */
    private void filtrarData() {
        if (chkFiltrarData.isSelectedFlag() == 1) {
            pnlData.setVisible(true);
        } else {
            pnlData.setVisible(false);
            limparData();
        }
    }//fim do metodo filtrarData()

    /**
     * Ticking fills both ends with the logged-in company, so the default range covers that single
     * company; unticking clears all four company fields.
     */
    private void filtrarEmpresa() {
        if (chkFiltrarEmpresa.isSelectedFlag() == 1) {
            pnlEmpresa.setVisible(true);
            preencherEmpresaLogado();
        } else {
            pnlEmpresa.setVisible(false);
            limparEmpresaLogado();
        }
    }//fim do metodo filtrarEmpresa()

    /**
     * Reads the logged-in company from StaticObjects for each field; the ID goes to both ID fields
     * and the person's name to both descriptions.
     */
    private void preencherEmpresaLogado() {
        txtIdentificadorEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtDescricaoEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtIdentificadorEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtDescricaoEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }//fim do metodo preencherEmpresaLogado()

    private void limparData() {
        txtDataInicial.clear();
        txtDataFinal.clear();
    }//fim do metodo limparData()

    /**
     * Clears the IDs as well as the names, so validation will require them again if the filter is
     * ticked later.
     */
    private void limparEmpresaLogado() {
        txtIdentificadorEmpresaInicial.clear();
        txtDescricaoEmpresaInicial.clear();
        txtIdentificadorEmpresaFinal.clear();
        txtDescricaoEmpresaFinal.clear();
    }//fim do metodo limparEmpresaLogado()

    /**
     * With a null id the user picks from the finder; otherwise a primary-key lookup runs. Both
     * paths pass the result, which may be null, to preencherEmpresaInicial.
     */
    private void pesquisarEmpresaInicial(Long id) {
        try {
            if (id == null) {
                Empresa empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
                preencherEmpresaInicial(empresa);
            } else {
                Empresa empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), id);
                preencherEmpresaInicial(empresa);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar a Empresa!");
        }
    }//fim do metodo pesquisarEmpresaInicial()

    /**
     * When nothing is found, only the description changes. The ID field keeps whatever it held,
     * for example a typed 999, and validation still sees that value.
     */
    private void preencherEmpresaInicial(Empresa empresa) {
        if (empresa != null) {
            txtIdentificadorEmpresaInicial.setLong(empresa.getIdentificador());
            txtDescricaoEmpresaInicial.setText(empresa.getPessoa().getNome());
        } else {
            txtDescricaoEmpresaInicial.setText("Empresa inexistente!");
        }
    }

    /**
     * Mirrors pesquisarEmpresaInicial for the final end of the range, with the same finder and
     * key-lookup paths and the same error handling.
     */
    private void presquisarEmpresaFinal(Long id) {
        try {
            if (id == null) {
                Empresa empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
                preencherEmpresaFinal(empresa);
            } else {
                Empresa empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), id);
                preencherEmpresaFinal(empresa);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar a Empresa!");
        }
    }//fim do metodo presquisarEmpresaFinal()

    /**
     * Mirrors preencherEmpresaInicial: a found company sets both ID and name, while a null result
     * only replaces the description text.
     */
    private void preencherEmpresaFinal(Empresa empresa) {
        if (empresa != null) {
            txtIdentificadorEmpresaFinal.setLong(empresa.getIdentificador());
            txtDescricaoEmpresaFinal.setText(empresa.getPessoa().getNome());
        } else {
            txtDescricaoEmpresaFinal.setText("Empresa inexistente!");
        }
    }

}//fim do ListagemManifestoCteFrame
