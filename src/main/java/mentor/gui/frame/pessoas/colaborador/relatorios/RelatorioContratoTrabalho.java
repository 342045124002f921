/*
 * Builds a Swing panel that prints an experience-contract report for each collaborator of the
 * logged company whose registration number falls in a typed range. The panel registers itself as
 * listener of the embedded print panel, which receives isValidBeforePrint and print. print asks
 * getColaboradores for the collaborators in the range. For each one it looks up the salary as of
 * the admission date and the first experience period, adds the working-hours text and the discard
 * flag, and exports the report once. The hours text is read-only unless the manual checkbox is
 * ticked.
 */
package mentor.gui.frame.pessoas.colaborador.relatorios;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Nodo;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class RelatorioContratoTrabalho extends JPanel implements PrintReportListener {

    /**
     * Starts with the default working-hours sentence and an empty registration range, so the user
     * must type the range before printing.
     */
    public RelatorioContratoTrabalho() {
        initComponents();
        // The menu node is captured once, at construction; isValidBeforePrint refuses to print
        // when it is null.
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        // The hours text stays read-only until the manual checkbox is ticked; see
        // alterarHorarioManual.
        txtDefinicaoHorario.setEditable(false);
        txtDefinicaoHorario.setText("O horário de trabalho do empregado será de 07:30 às 12:00 / 13:00 às 17:18 Segunda a Sexta");
    }
    
    /**
     * Pre-fills both ends of the range with the collaborator's registration number, so by default
     * only that collaborator is printed. colaborador must be non-null, since its registration
     * number is read.
     */
    public RelatorioContratoTrabalho(String horarioTrabalho, Colaborador colaborador) {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        txtDefinicaoHorario.setEditable(false);
        // A null or empty value falls back to the default sentence. Otherwise the value is
        // appended after "será ", so it should read on from there, for example "de 08:00 às
        // 17:00".
        if (horarioTrabalho != null && !horarioTrabalho.isEmpty()) {
            txtDefinicaoHorario.setText("O horário de trabalho do empregado será " + horarioTrabalho);
        } else {
            txtDefinicaoHorario.setText("O horário de trabalho do empregado será de 07:30 às 12:00 / 13:00 às 17:18 Segunda a Sexta");
        }
        txtNrInicial.setText(colaborador.getNumeroRegistro());
        txtNrFinal.setText(colaborador.getNumeroRegistro());
    }
    private Logger logger = Logger.getLogger(RelatorioAtualizacaoDadosCTPSFrame.class);
    private Nodo nodo;
    Long id = null;
    
    /**
     * Lays out the form top to bottom by gridy: manual checkbox (1), label (2), hours text (3),
     * discard flag (4), range panel (6), print panel (7). Row 5 has no component.
     */
    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        contatoLabel1 = new ContatoLabel();
        chkAlterarHorarioManual = new ContatoCheckBox();
        txtDefinicaoHorario = new ContatoTextField();
        chcNaoBuscarDataProrrogacao = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        txtNrInicial = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtNrFinal = new ContatoTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(printReportPanel1, gridBagConstraints);

        contatoLabel1.setText("Definir Horario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        add(contatoLabel1, gridBagConstraints);

        chkAlterarHorarioManual.setText("Alterar Manual");
        chkAlterarHorarioManual.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkAlterarHorarioManualActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        add(chkAlterarHorarioManual, gridBagConstraints);

        txtDefinicaoHorario.setPreferredSize(new Dimension(600, 36));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        add(txtDefinicaoHorario, gridBagConstraints);

        chcNaoBuscarDataProrrogacao.setText("Descartar data do contrato de prorrogação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(chcNaoBuscarDataProrrogacao, gridBagConstraints);

        // The range panel holds the "Inicial" and "Final" labels in row 0 and their text fields
        // beneath them in row 1.
        contatoPanel1.setMinimumSize(new Dimension(200, 40));
        contatoPanel1.setPreferredSize(new Dimension(200, 40));

        txtNrInicial.setMinimumSize(new Dimension(70, 18));
        txtNrInicial.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel1.add(txtNrInicial, gridBagConstraints);

        contatoLabel2.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        txtNrFinal.setMinimumSize(new Dimension(70, 18));
        txtNrFinal.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNrFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(contatoPanel1, gridBagConstraints);
    }

    private void chkAlterarHorarioManualActionPerformed(ActionEvent evt) {
        alterarHorarioManual();
    }

    /**
     * The export happens inside the loop, so a range that matches three collaborators produces
     * three exports, one per collaborator. An empty result exports nothing and shows no message.
     */
    public void print(String name, int op) {
        try {
            List colaboradores = getColaboradores();
            for (Object obj : colaboradores) {
                Colaborador c = (Colaborador) obj;
                HashMap h = new HashMap();
                CoreRequestContext r = new CoreRequestContext();
                // The admission date is passed as the period, so the salary looked up is the one
                // that applies at admission.
                r.setAttribute("colaborador", c).setAttribute("periodo", c.getDataAdmissao());
                Double vlrSalario = (Double) ServiceFactory.getColaboradorService().execute(r, "findVrSalarioMaiorColaboradorSalarioNoPeriodo");

                // Any value above zero is printed with its amount in words. Zero or a negative
                // value is replaced by 0 with the text "ZERO".
                if (vlrSalario > 0) {
                    h.put("salario", vlrSalario);
                    h.put("salarioExtenso", ContatoFormatUtil.numeroPorExtensoReais(vlrSalario));
                } else {
                    h.put("salario", 0d);
                    h.put("salarioExtenso", "ZERO");
                }
                h.put("diaExperiencia", getDiaExperiencia(c));
                // The hours sentence is taken as currently shown, including any manual edit.
                h.put("horarioTrabalho", txtDefinicaoHorario.getText());
                h.put("NAO_MOSTRAR_SEGUNDA_DATA", chcNaoBuscarDataProrrogacao.isSelectedFlag());
                RelatorioService.exportDataSource(getReport(), h, op, c);
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The checks run in order and stop at the first failure. A record must be selected in the body
     * panel, a menu node must have been captured, and the body panel must be in state 0.
     */
    public boolean isValidBeforePrint(String name) {
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

    /**
     * The report file is resolved under the individual-reports path each time print exports.
     */
    private String getReport() {
        return CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_CONTRATO_EXPERIENCIA.jasper";
    }

    // Dias de experiência vêm separados por ";"; retorna o primeiro período
    private String getDiaExperiencia(Colaborador c) {
        // This expects an integer before each ";", or a single integer with no ";". All values are
        // parsed, but only the first one is returned. For example, "30;60;" parses 30 and 60 and
        // returns "30". "30;60" parses only 30 and returns "30". "30" returns "30".
        String parcelas = c.getDiasExperiencia();
        // A value without ";" is parsed whole, so "45" returns "45". A non-integer value throws
        // NumberFormatException.
        if (!parcelas.contains(";")) {
            return Integer.valueOf(parcelas).toString();
        }
        List<Integer> p = new ArrayList<Integer>();
        String temp = "";

        do {
            int indice = parcelas.indexOf(";");
            temp = parcelas.substring(0, indice);
            p.add(Integer.parseInt(temp));
            // Drops the parsed number and its separator, so the loop condition looks only at what
            // remains.
            parcelas = parcelas.substring(indice + 1, parcelas.length());

        } while (parcelas.contains(";"));

        // The list has at least one element here, because the do-while body runs once before the
        // condition is checked.
        return p.get(0).toString();

    }

    /**
     * Editability follows the checkbox. Unticking it keeps whatever text was typed and does not
     * restore the default sentence.
     */
    private void alterarHorarioManual() {
        if (chkAlterarHorarioManual.isSelected()) {
            txtDefinicaoHorario.setEditable(true);
        } else {
            txtDefinicaoHorario.setEditable(false);
        }
    }

    private ContatoCheckBox chcNaoBuscarDataProrrogacao;
    private ContatoCheckBox chkAlterarHorarioManual;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private PrintReportPanel printReportPanel1;
    private ContatoTextField txtDefinicaoHorario;
    private ContatoTextField txtNrFinal;
    private ContatoTextField txtNrInicial;

    /**
     * Both range bounds are sent as the raw text of the fields, and the search is limited to the
     * logged company's identifier. print uses the returned list as the set of contracts to export.
     */
    public List getColaboradores() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador());
        r.setAttribute("registroInicial", txtNrInicial.getText());
        r.setAttribute("registroFinal", txtNrFinal.getText());
        return (List) ServiceFactory.getColaboradorService().execute(r, "findColaboradoresPorNrRegistroRelatorios");
    }
}
