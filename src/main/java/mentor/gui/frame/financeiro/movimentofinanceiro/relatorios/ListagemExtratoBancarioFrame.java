/*
 * Panel that collects a date range, a list of value accounts (ContaValores) and several print
 * options, then asks the movimento bancario service to build a bank statement listing as a
 * JasperPrint and exports it. The embedded PrintReportPanel gets this panel as its
 * PrintReportListener: isValidBeforePrint checks the inputs, and print packs every option into a
 * CoreRequestContext under fixed attribute keys. The account table is wired to the ContaValores
 * DAO with Adicionar and Remover buttons, and duplicate checking is turned on. Choosing Data de
 * Compensacao disables and unchecks the cheques-in-transit box, and choosing Data de Emissao
 * enables it again.
 */
package mentor.gui.frame.financeiro.movimentofinanceiro.relatorios;

import com.touchcomp.basementor.model.vo.ApuracaoIPI;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.pessoas.empresa.model.empresafinanceiro.ContaValoresColumnModel;
import mentor.gui.frame.pessoas.empresa.model.empresafinanceiro.ContaValoresTableModel;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

/**
 * Implements PrintReportListener so the print panel built in initComponents can call back into
 * isValidBeforePrint and print once initProperties registers this panel.
 */
public class ListagemExtratoBancarioFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Used only in the catch block of print; getDiaAnterior logs through java.util.logging
     * instead.
     */
    private Logger logger = Logger.getLogger(ListagemExtratoBancarioFrame.class);

    /**
     * Creates new form ListagemExtratoBancarioFrame
     */

    public ListagemExtratoBancarioFrame() {

        // initComponents must run first because initProperties and initTable work on the
        // components it creates, and initTable replaces the placeholder table model set there.
        initComponents();
        initProperties();
        initTable();
        // setSelected below fires no ActionEvent, so AtivaImprimeCheque does not run here; the
        // checkbox is enabled directly to match the default Data de Emissao choice.
        chkImprimirChequesEmTransito.setEnabled(true);
        buttonGroupTipoImpressao.clear();
        rdbDataEmissao.setSelected(true);
        rdbNomePessoaNrNota.setSelected(true);
    }
    /**
     * Day before the start date, recomputed by txtDataInicialFocusLost each time the start field
     * loses focus, and null while that field is empty; print computes its own DATA_ANTERIOR with
     * DateUtil instead of reading this field.
     */
    Date dataFinal = null;

    /**
     * 0 for Data de Emissao, 1 for Data de Compensacao, null when neither radio is selected;
     * isValidBeforePrint recomputes it on every call and reads it only for its print type check.
     */
    Integer tipoImpressao = null;

    /**
     * Set to 1 or 0 by ImprimirChequesEmTransito on each click of the checkbox and null before the
     * first click; print reads the checkbox itself for IMPRIME_CHEQUES.
     */
    Integer imprimeCheques = null;
   

    /**
     * Builds the GridBag layout: dates in row 0, the account table across rows 1 to 3 with its two
     * buttons in column 1, then print type, cheque option, inactive accounts, title observation,
     * dashed line, merge accounts, printed data, closing text and the print panel in rows 4 to 12.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        buttonGroupTipoImpressao = new contato.swing.ContatoButtonGroup();
        buttonGroupDadosImpresso = new contato.swing.ContatoButtonGroup();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblContasValores = new MentorTable();
        btnAdicionar = new contato.swing.ContatoButton();
        btnRemover = new contato.swing.ContatoButton();
        pnlcheque = new contato.swing.ContatoPanel();
        chkImprimirChequesEmTransito = new contato.swing.ContatoCheckBox();
        contatoPanel5 = new contato.swing.ContatoPanel();
        rdbDataEmissao = new contato.swing.ContatoRadioButton();
        rdbDataCompensacao = new contato.swing.ContatoRadioButton();
        contatoPanel6 = new contato.swing.ContatoPanel();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        pnlContasInativas = new contato.swing.ContatoPanel();
        chkImprimirContasInativas = new contato.swing.ContatoCheckBox();
        chkExibirObservacaoTitulo = new contato.swing.ContatoCheckBox();
        pnlDadosImpresso = new contato.swing.ContatoPanel();
        rdbNomePessoaNrNota = new contato.swing.ContatoRadioButton();
        rdbDescricaoNrNota = new contato.swing.ContatoRadioButton();
        chkAglutinarContas = new contato.swing.ContatoCheckBox();
        chkExibirLinhaTracejada = new contato.swing.ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel2.setMinimumSize(new java.awt.Dimension(500, 60));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(500, 60));

        contatoLabel2.setText("Data Inicial");
        contatoPanel2.add(contatoLabel2, new java.awt.GridBagConstraints());

        // Each time the start date field loses focus, the previous day is recomputed into
        // dataFinal.
        txtDataInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataInicialFocusLost(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(500, 200));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(500, 200));

        // Placeholder model only; initTable swaps in ContaValoresTableModel and
        // ContaValoresColumnModel.
        tblContasValores.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblContasValores);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnAdicionar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMaximumSize(new java.awt.Dimension(100, 20));
        btnAdicionar.setMinimumSize(new java.awt.Dimension(100, 20));
        btnAdicionar.setPreferredSize(new java.awt.Dimension(100, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new java.awt.Dimension(100, 20));
        btnRemover.setMinimumSize(new java.awt.Dimension(100, 20));
        btnRemover.setPreferredSize(new java.awt.Dimension(100, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(btnRemover, gridBagConstraints);

        pnlcheque.setMinimumSize(new java.awt.Dimension(500, 20));
        pnlcheque.setPreferredSize(new java.awt.Dimension(500, 20));

        // Each click runs ImprimirChequesEmTransito, which copies the checked state into
        // imprimeCheques as 1 or 0.
        chkImprimirChequesEmTransito.setText("Imprimir Cheques em Transito");
        chkImprimirChequesEmTransito.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkImprimirChequesEmTransitoActionPerformed(evt);
            }
        });
        pnlcheque.add(chkImprimirChequesEmTransito, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlcheque, gridBagConstraints);

        contatoPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Impressao", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel5.setMinimumSize(new java.awt.Dimension(500, 50));
        contatoPanel5.setPreferredSize(new java.awt.Dimension(500, 50));

        // Both date radios share buttonGroupTipoImpressao, so one excludes the other, and each
        // click runs AtivaImprimeCheque.
        buttonGroupTipoImpressao.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data de Emissao");
        rdbDataEmissao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbDataEmissaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        contatoPanel5.add(rdbDataEmissao, gridBagConstraints);

        buttonGroupTipoImpressao.add(rdbDataCompensacao);
        rdbDataCompensacao.setText("Data de Compensacao");
        rdbDataCompensacao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbDataCompensacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(rdbDataCompensacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // printReportPanel1 lives inside contatoPanel6; it receives this panel as its listener in
        // initProperties.
        contatoPanel6.add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlContasInativas.setMinimumSize(new java.awt.Dimension(500, 20));
        pnlContasInativas.setPreferredSize(new java.awt.Dimension(500, 20));

        chkImprimirContasInativas.setText("Imprimir Contas Inativas");
        pnlContasInativas.add(chkImprimirContasInativas, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlContasInativas, gridBagConstraints);

        chkExibirObservacaoTitulo.setText("Exibir Observação do Título");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(chkExibirObservacaoTitulo, gridBagConstraints);

        pnlDadosImpresso.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Dados Impresso", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlDadosImpresso.setMinimumSize(new java.awt.Dimension(500, 50));
        pnlDadosImpresso.setPreferredSize(new java.awt.Dimension(500, 50));

        // The printed-data radios form a second group whose choice becomes the DADOS_IMPRESSOS
        // attribute in print.
        buttonGroupDadosImpresso.add(rdbNomePessoaNrNota);
        rdbNomePessoaNrNota.setText("Nome Pessoa / Nº Nota");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        pnlDadosImpresso.add(rdbNomePessoaNrNota, gridBagConstraints);

        buttonGroupDadosImpresso.add(rdbDescricaoNrNota);
        rdbDescricaoNrNota.setText("Descrição / Nº Nota");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDadosImpresso.add(rdbDescricaoNrNota, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlDadosImpresso, gridBagConstraints);

        chkAglutinarContas.setText("Aglutinar Contas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(chkAglutinarContas, gridBagConstraints);

        chkExibirLinhaTracejada.setText("Exibir linha tracejada separando movimentos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(chkExibirLinhaTracejada, gridBagConstraints);
    }

    /**
     * Both date radios route to AtivaImprimeCheque, which sets the cheque option from the current
     * selection.
     */
    private void rdbDataEmissaoActionPerformed(java.awt.event.ActionEvent evt) {
        AtivaImprimeCheque();
    }

    /**
     * With an empty start field getDiaAnterior receives null and dataFinal becomes null.
     */
    private void txtDataInicialFocusLost(java.awt.event.FocusEvent evt) {
        dataFinal = getDiaAnterior(txtDataInicial.getDate());
    }

    private void chkImprimirChequesEmTransitoActionPerformed(java.awt.event.ActionEvent evt) {
        ImprimirChequesEmTransito();
    }

    private void rdbDataCompensacaoActionPerformed(java.awt.event.ActionEvent evt) {
        AtivaImprimeCheque();
    }

    /**
     * Each option becomes an attribute of a CoreRequestContext, the service runs
     * gerarListagemExtratoMovimentoBancario and returns the JasperPrint, and
     * RelatorioService.export outputs it in the way op selects. An ExceptionService is logged and
     * shown as a generic error; other exception types are not caught here. Both dates and at least
     * one table row must be present, which isValidBeforePrint checks, because an empty table makes
     * getIdContasValor throw.
     */
    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            // Identifiers go in joined as "3, 7" and labels as "3 - name, 7 - name", built from
            // the same table rows.
            r.setAttribute("CONTAS_VALORES", getIdContasValor());
            r.setAttribute("DESCRICAO_CONTAS_VALORES", getDescricaoContasValor());
            r.setAttribute("DATA_INICIAL", txtDataInicial.getDate());
            r.setAttribute("DATA_FINAL", txtDataFinal.getDate());
            // Day before the start date, e.g. a start of 01/03 gives the last day of February.
            r.setAttribute("DATA_ANTERIOR", DateUtil.previousDays(txtDataInicial.getDate(), 1));
            r.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            // The cheque flag is converted with intValue, while the other checkbox flags are
            // passed exactly as isSelectedFlag returns them.
            r.setAttribute("IMPRIME_CHEQUES", chkImprimirChequesEmTransito.isSelectedFlag().intValue());
            r.setAttribute("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
            r.setAttribute("IMPRIME_INATIVAS", chkImprimirContasInativas.isSelectedFlag());
            r.setAttribute("EXIBIR_OBSERVACAO", chkExibirObservacaoTitulo.isSelectedFlag());
            r.setAttribute("AGLUTINAR_CONTAS", chkAglutinarContas.isSelectedFlag());
            // Passed as a short: 0 when Nome Pessoa / Nº Nota is selected, otherwise 1 for
            // Descrição / Nº Nota.
            r.setAttribute("DADOS_IMPRESSOS", rdbNomePessoaNrNota.isSelected() ? (short) 0 : (short) 1);
            // Only the compensation radio's flag is sent, so with Data de Emissao selected this
            // carries the unselected flag.
            r.setAttribute("TIPO_IMPRESSAO", rdbDataCompensacao.isSelectedFlag());
            r.setAttribute("EXIBIR_LINHA_TRACEJADA", chkExibirLinhaTracejada.isSelectedFlag());
            r.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceMovimentoBancario().execute(r, "gerarListagemExtratoMovimentoBancario");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Returns the day before data, or null for null input, by formatting to dd/MM/yyyy, cutting
     * out day, month and year, and rebuilding the date string by hand. Day 1 rolls back to the
     * last day of the previous month from DateUtil.getLastDayOnMonth, and 1 January rolls back to
     * December of the year before. The rebuilt string is parsed again, so any time of day in the
     * input is dropped.
     */
    private Date getDiaAnterior(Date data) {
        if (data != null) {
            SimpleDateFormat out = new SimpleDateFormat("dd/MM/yyyy");
            String result = out.format(data);
            // The fixed offsets rely on the dd/MM/yyyy pattern giving a two-digit day, a two-digit
            // month and a four-digit year.
            Integer Dia = new Integer(result.substring(0, 2));
            Integer Mes = new Integer(result.substring(3, 5));
            Integer Ano = new Integer(result.substring(6, 10));
            String dateString = "";
            // Month is always 1 to 12 here, so one of the two branches always fills dateString.
            if (Mes > 1) {
                if (Dia == 1) {
                    Integer Mes_Anterior = Mes - 1;
                    Integer somaDiaMes = DateUtil.getLastDayOnMonth(Ano, Mes_Anterior);
                    // Month is not zero-padded, e.g. 01/03/2024 builds "<last day of
                    // February>/2/2024"; SimpleDateFormat parses single-digit fields.
                    dateString = somaDiaMes.toString() + "/" + Mes_Anterior.toString() + "/" + Ano.toString();
                }
                else {
                    // E.g. 15/03/2024 becomes "14/3/2024".
                    Integer ultimoDiaMes = Dia - 1;
                    dateString = ultimoDiaMes.toString() + "/" + Mes.toString() + "/" + Ano.toString();
                }
            } else if (Mes == 1) {
                if (Dia == 1) {
                    // E.g. 01/01/2024 becomes December's last day with the year 2023 from
                    // ultimoAno.
                    Integer Mes_Anterior = 12;
                    Integer somaDiaMes = DateUtil.getLastDayOnMonth(Ano, Mes_Anterior);
                    Integer ultimoAno = Ano - 1;
                    dateString = somaDiaMes.toString() + "/" + Mes_Anterior.toString() + "/" + ultimoAno.toString();
                }
                else {
                    Integer ultimoDiaMes = Dia - 1;
                    dateString = ultimoDiaMes.toString() + "/" + Mes.toString() + "/" + Ano.toString();
                }
            }
            Date dateFinal = null;
            try {
                DateFormat formatter ;
                formatter = new SimpleDateFormat("dd/MM/yyyy");
                // A parse failure is logged at SEVERE and leaves dateFinal null, and that null is
                // returned.
                dateFinal = (Date) formatter.parse(dateString);
            } catch (ParseException ex) {
                java.util.logging.Logger.getLogger(ApuracaoIPI.class.getName()).log(Level.SEVERE, null, ex);
            }
            return dateFinal;
        }
        return null;
    }

    /**
     * Runs the checks in order: start date, end date, end not before start, a print type, then at
     * least one account. The first failing check shows its message and returns false. Equal start
     * and end dates pass, because only before() is rejected.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        boolean value = false;
        // Reset first, so a value left from an earlier call cannot satisfy the print type check.
        tipoImpressao = null;

        if (rdbDataEmissao.isSelected()) {
            tipoImpressao = 0;
        } else if (rdbDataCompensacao.isSelected()) {
            tipoImpressao = 1;
        }

        value = TextValidation.validateRequired(txtDataInicial.getDate());
        if (value == false) {
            ContatoDialogsHelper.showError("Campo Data Inicial é Obrigatório!");
            return false;
        }
        value = TextValidation.validateRequired(txtDataFinal.getDate());
        if (value == false) {
            ContatoDialogsHelper.showError("Campo Data Final é Obrigatório!");
            return false;
        }

        // Both dates are present at this point, since the checks above return otherwise; focus
        // moves to the end date field for correction.
        if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
            ContatoDialogsHelper.showError("Data Final deve ser maior que a Data Inicial.");
            txtDataFinal.requestFocus();
            return false;
        }

        value = TextValidation.validateRequired(tipoImpressao);
        if (value == false) {
            ContatoDialogsHelper.showError("Campo Tipo de Impressão é Obrigatorio!");
            return false;
        }        
        
        // A null list and an empty list both fail here, which keeps print from reaching the
        // substring step in getIdContasValor with no rows.
        if (tblContasValores.getObjects() == null || tblContasValores.getObjects().isEmpty()) {
            ContatoDialogsHelper.showError("Informe pelo menos uma Conta Valores");
            return false;
        }
        return true;
    }

    /**
     * Mirrors the checkbox into imprimeCheques: checked gives 1 and unchecked gives 0.
     */
    private void ImprimirChequesEmTransito() {
        if (chkImprimirChequesEmTransito.isSelected()) {
            imprimeCheques = 1;
        } else {
            imprimeCheques = 0;
        }
    }

    /**
     * Data de Compensacao disables the cheque option and unchecks it. Data de Emissao only
     * re-enables it, so after switching back the box stays unchecked until the user checks it
     * again. If neither radio is selected, nothing changes.
     */
    private void AtivaImprimeCheque() {
        if (rdbDataCompensacao.isSelected()) {
            chkImprimirChequesEmTransito.setEnabled(false);
            chkImprimirChequesEmTransito.setSelected(false);
        } else if (rdbDataEmissao.isSelected()) {
            chkImprimirChequesEmTransito.setEnabled(true);
        }
    }

    /**
     * Registers this panel as the print panel's listener, sets the ACCESS client property, and
     * points the table at the ContaValores DAO with the Adicionar and Remover buttons and
     * duplicate checking.
     */
    private void initProperties() {
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
        this.tblContasValores.setCoreBaseDAO(DAOFactory.getInstance().getDAOContaValores());
        this.tblContasValores.addInsertButton(btnAdicionar);
        this.tblContasValores.addRemoveButton(btnRemover);
        this.tblContasValores.setCheckDuplicateObjects(Boolean.TRUE);
    }

    private void initTable() {
        // The model starts from null; rows are added through the insert button registered in
        // initProperties.
        tblContasValores.setModel(new ContaValoresTableModel(null));
        tblContasValores.setColumnModel(new ContaValoresColumnModel());
        tblContasValores.setEnabled(true);
        tblContasValores.setReadWrite();
    }

    /**
     * Joins every selected account identifier followed by ", " and then cuts the last two
     * characters, e.g. ids 3 and 7 give "3, 7, " and then "3, 7". An empty table makes
     * substring(0, -2) throw StringIndexOutOfBoundsException, so at least one row is required.
     */
    private String getIdContasValor() {
        String IdContas = "";
        for (Object o : tblContasValores.getObjects()) {
            ContaValores contaValores = (ContaValores) o;
            IdContas += contaValores.getIdentificador().toString() + ", ";
        }
        IdContas = IdContas.substring(0, IdContas.length() - 2);
        return IdContas;
    }

    /**
     * Same joining as getIdContasValor, but each item is "identifier - toString()", e.g. "3 - X, 7
     * - Y"; an empty table throws the same way.
     */
    private String getDescricaoContasValor() {
        String descricaoContas = "";
        for (Object o : tblContasValores.getObjects()) {
            ContaValores contaValores = (ContaValores) o;
            descricaoContas += contaValores.getIdentificador().toString() + " - " + contaValores.toString() + ", ";

        }
        descricaoContas = descricaoContas.substring(0, descricaoContas.length() - 2);
        return descricaoContas;
    }

    private contato.swing.ContatoButton btnAdicionar;
    private contato.swing.ContatoButton btnRemover;
    private contato.swing.ContatoButtonGroup buttonGroupDadosImpresso;
    private contato.swing.ContatoButtonGroup buttonGroupTipoImpressao;
    private contato.swing.ContatoCheckBox chkAglutinarContas;
    private contato.swing.ContatoCheckBox chkExibirLinhaTracejada;
    private contato.swing.ContatoCheckBox chkExibirObservacaoTitulo;
    /**
     * Read by print for IMPRIME_CHEQUES; AtivaImprimeCheque enables it, disables it and clears it.
     */
    private contato.swing.ContatoCheckBox chkImprimirChequesEmTransito;
    private contato.swing.ContatoCheckBox chkImprimirContasInativas;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoPanel pnlContasInativas;
    private contato.swing.ContatoPanel pnlDadosImpresso;
    private contato.swing.ContatoPanel pnlcheque;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRadioButton rdbDataCompensacao;
    private contato.swing.ContatoRadioButton rdbDataEmissao;
    private contato.swing.ContatoRadioButton rdbDescricaoNrNota;
    private contato.swing.ContatoRadioButton rdbNomePessoaNrNota;
    /**
     * Holds the ContaValores rows whose identifiers and labels feed CONTAS_VALORES and
     * DESCRICAO_CONTAS_VALORES.
     */
    private MentorTable tblContasValores;
    private contato.swing.ContatoDateTextField txtDataFinal;
    /**
     * Start date; its focus listener keeps dataFinal one day earlier, and print also sends it as
     * DATA_INICIAL.
     */
    private contato.swing.ContatoDateTextField txtDataInicial;
    
}
