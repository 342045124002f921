/*
 * Swing panel that prints an employee registration sheet for the logged-in company's employees
 * whose register numbers fall between the Inicial and Final fields, using one of two report
 * layouts. The user picks Modelo 1 or Modelo 2, and the radio handlers switch which option check
 * box is shown. When the print panel calls back into print, the chosen model loads the employees
 * and exports one report per employee. Modelo 1 builds a map of fields for each employee from the
 * entity graph plus service calls. Modelo 2 sends the entity itself with a few computed values.
 */
package mentor.gui.frame.pessoas.colaborador.relatorios;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.DependenteColaborador;
import com.touchcomp.basementor.model.vo.Nodo;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRImageRenderer;

import org.apache.log4j.Logger;

public class RelatorioEmpregadoFrame extends JPanel implements PrintReportListener {

    /**
     * Used by print to record service and I/O failures before they are shown to the user.
     */
    private Logger logger = Logger.getLogger(RelatorioEmpregadoFrame.class);

    /**
     * Menu node selected when the panel was built; isValidBeforePrint refuses to print while it is
     * null.
     */
    private Nodo nodo;
    Long id = null;
    /**
     * Report parameters for Modelo 1. This one map is reused for every employee, so carregaImagem
     * must set or remove the photo on each pass to stop one employee's photo reaching the next.
     */
    private HashMap params = new HashMap<>();
    private ContatoCheckBox chcDescartarFoto;
    private ContatoCheckBox chcImprimirFrenteVerso;
    private ContatoCheckBox chkImprimirQuadroHorario;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel pnlOrdenacao;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbModelo1;
    private ContatoRadioButton rdbModelo2;
    private ContatoTextField txtNrFinal;
    private ContatoTextField txtNrInicial;

    /**
     * With no model selected yet, imprimirFrenteVerso hides the front-and-back box and shows the
     * timetable box. The next line hides that box too, so neither option appears until a model is
     * clicked.
     */
    public RelatorioEmpregadoFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        imprimirFrenteVerso();
        chkImprimirQuadroHorario.setVisible(false);
    }

    /**
     * Puts the employee's register number in both range fields, so by default the range covers
     * only that one register number.
     */
    public RelatorioEmpregadoFrame(Colaborador colaborador) {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        imprimirFrenteVerso();
        chkImprimirQuadroHorario.setVisible(false);
        txtNrInicial.setText(colaborador.getNumeroRegistro());
        txtNrFinal.setText(colaborador.getNumeroRegistro());
    }

    /**
     * The caller's map replaces the default params, so Modelo 1 writes the photo key into the
     * caller's map. imprimirFrenteVerso is not called here, so both option boxes keep their
     * default visibility until a model button is clicked.
     */
    public RelatorioEmpregadoFrame(HashMap params) {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        this.params = params;
    }

    /**
     * Top-level rows of the grid: model choice at 0, front-and-back at 1, timetable at 2, discard
     * photo at 3, register range at 4 and the print panel at 6.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        pnlOrdenacao = new ContatoPanel();
        rdbModelo1 = new ContatoRadioButton();
        rdbModelo2 = new ContatoRadioButton();
        chcDescartarFoto = new ContatoCheckBox();
        chcImprimirFrenteVerso = new ContatoCheckBox();
        chkImprimirQuadroHorario = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        txtNrInicial = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtNrFinal = new ContatoTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(printReportPanel1, gridBagConstraints);

        // Both radio buttons share contatoButtonGroup1, so at most one model is selected at a
        // time.
        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Modelo Ficha de Registro", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new Dimension(480, 50));
        pnlOrdenacao.setPreferredSize(new Dimension(530, 50));

        contatoButtonGroup1.add(rdbModelo1);
        rdbModelo1.setText("Modelo 1");
        rdbModelo1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbModelo1ActionPerformed(evt);
            }
        });
        pnlOrdenacao.add(rdbModelo1, new GridBagConstraints());

        contatoButtonGroup1.add(rdbModelo2);
        rdbModelo2.setText("Modelo 2");
        rdbModelo2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbModelo2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlOrdenacao.add(rdbModelo2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        chcDescartarFoto.setText("Descartar Foto do Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        add(chcDescartarFoto, gridBagConstraints);

        chcImprimirFrenteVerso.setText("Imprimir Frente e Verso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(chcImprimirFrenteVerso, gridBagConstraints);

        chkImprimirQuadroHorario.setText("Imprimir Quadro de Horário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(chkImprimirQuadroHorario, gridBagConstraints);

        // The inner panel has its own grid: labels on row 0, text fields on row 1, Inicial in
        // column 0 and Final in column 1.
        contatoPanel1.setMinimumSize(new Dimension(200, 40));
        contatoPanel1.setPreferredSize(new Dimension(200, 40));

        txtNrInicial.setMinimumSize(new Dimension(70, 18));
        txtNrInicial.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel1.add(txtNrInicial, gridBagConstraints);

        contatoLabel1.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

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
        gridBagConstraints.gridy = 4;
        add(contatoPanel1, gridBagConstraints);
    }

    /**
     * Both model buttons run the same toggle, which reads the current selection rather than the
     * event.
     */
    private void rdbModelo1ActionPerformed(ActionEvent evt) {
        imprimirFrenteVerso();
    }

    private void rdbModelo2ActionPerformed(ActionEvent evt) {
        imprimirFrenteVerso();
    }

    /**
     * A model must be chosen first. Service and I/O errors are shown to the user.
     */
    @Override
    public void print(String name, int op) {
        // The model check happens here, not in isValidBeforePrint, so a missing model only shows a
        // message and nothing is exported.
        try {
            if (rdbModelo1.isSelected()) {
                imprimirModelo1(op);
            } else if (rdbModelo2.isSelected()) {
                imprimirModelo2(op);
            } else {
                DialogsHelper.showError("Primeiro, selecione um modelo de Ficha de Registro.");
            }
        } catch (ExceptionService ex) {
            // Service errors are logged by message only, while I/O errors below are also logged
            // with their stack trace.
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        } catch (IOException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Absolute path built from the JVM working directory, ending in
     * reports/rh/folhapagamento/colaborador and the Modelo 1 file name.
     */
    public String getReportModelo1() {
        String path = System.getProperty("user.dir");
        path = path + File.separator + "reports" + File.separator + "rh" + File.separator + "folhapagamento" + File.separator + "colaborador" + File.separator + "OUTROS_REGISTRO_EMPREGADO.jasper";
        return path;
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own message. The body
     * panel must hold a selected object, a menu node must have been captured, and the body panel's
     * state must be 0.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        // Assumes the main frame's body content is a BasePanel.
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
     * True only when the selected menu node exists and its single report has non-blank text. Each
     * call to getSelectedNodo is made again, three times in all.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getSingleReport() != null && MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0;
    }

    /**
     * Builds the data source for one Modelo 1 sheet: a list holding one map of field name to
     * value. Anything that is not a Colaborador gives an empty list.
     */
    private Collection getCollection(Object colaborador) throws ExceptionService, IOException {
        CoreRequestContext r = new CoreRequestContext();
        List col = new ArrayList<>();
        HashMap m = new HashMap<>();
        Double salarioInicial = null;
        if (colaborador instanceof Colaborador) {
            Colaborador c = (Colaborador) colaborador;

            // The salary service reads the employee id from the request context, so this attribute
            // must be set before the execute call.
            r.setAttribute("idColaborador", c.getIdentificador());
            salarioInicial = (Double) ServiceFactory.getColaboradorService().execute(r, "getSalarioInicial");
            // Employer fields follow empresa, pessoa, endereço, cidade and UF; each link in these
            // chains must be non-null for the map to be built.
            m.put("EMPREGADOR", c.getEmpresa().getPessoa().getNome());
            m.put("LOGRADOURO", c.getEmpresa().getPessoa().getEndereco().getLogradouro());
            m.put("CNPJEMPRESA", c.getEmpresa().getPessoa().getComplemento().getCnpj());
            m.put("NUMERO", c.getEmpresa().getPessoa().getEndereco().getNumero());
            m.put("COMPLEMENTO", c.getEmpresa().getPessoa().getEndereco().getComplemento());
            m.put("UFEMPRESA", c.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla());
            m.put("CEPEMPRESA", c.getEmpresa().getPessoa().getEndereco().getCep());
            // A present district gets a "Bairro " prefix, so a value of Centro becomes "Bairro
            // Centro". An absent one is stored as a null value, not left out.
            if (c.getEmpresa().getPessoa().getEndereco().getBairro() != null) {
                m.put("BAIRRO", "Bairro " + c.getEmpresa().getPessoa().getEndereco().getBairro());
            } else {
                m.put("BAIRRO", null);
            }
            m.put("CIDADE", c.getEmpresa().getPessoa().getEndereco().getCidade().getDescricao());
            m.put("NUMEROORDEM", c.getNumeroRegistro());
            m.put("NOME", c.getPessoa().getNome());
            m.put("CARTEIRAPROFISSIONAL", c.getCarteiraProfissional());
            m.put("SERIECARTEIRA", c.getSerieCarteiraProfissional());
            m.put("UFCARTEIRA", c.getUfCarteiraProfissional().getSigla());
            m.put("CARTEIRARESERVISTA", c.getCarteiraReservista());
            m.put("TITULO", c.getTituloEleitor());
            m.put("RG", c.getPessoa().getComplemento().getRg());
            m.put("DTEMISSAORG", c.getPessoa().getComplemento().getDataEmissaoRG());
            m.put("ORGAOEMISSOR", c.getPessoa().getComplemento().getOrgaoEmissor());
            m.put("CPF", c.getPessoa().getComplemento().getCnpj());
            m.put("DATANASCIMENTO", c.getPessoa().getComplemento().getDataNascimento());
            m.put("dataDemissao", c.getDataDemissao());
            m.put("NACIONALIDADE", c.getNacionalidade().getDescricao());
            m.put("ESTADOCIVIL", c.getEstadoCivil().getNome());
            m.put("LOCALNASCIMENTO", c.getCidadeNascimento().getDescricao());
            m.put("ESTADONASCIMENTO", c.getCidadeNascimento().getUf().getSigla());
            m.put("LOGRADOUROCOLABORADOR", c.getPessoa().getEndereco().getLogradouro());
            m.put("NUMEROCOLABORADOR", c.getPessoa().getEndereco().getNumero());
            // The employee's address fields get the same treatment, with prefixes "Bairro ",
            // "Cidade ", "UF " and "CEP ". Null parts map to null.
            if (c.getPessoa().getEndereco().getBairro() != null) {
                m.put("BAIRROCOLABORADOR", "Bairro " + c.getPessoa().getEndereco().getBairro());
            } else {
                m.put("BAIRROCOLABORADOR", null);
            }
            if (c.getPessoa().getEndereco().getCidade().getDescricao() != null) {
                m.put("CIDADECOLABORADOR", "Cidade " + c.getPessoa().getEndereco().getCidade().getDescricao());
            } else {
                m.put("CIDADECOLABORADOR", null);
            }
            if (c.getPessoa().getEndereco().getCidade().getUf().getSigla() != null) {
                m.put("UFCOLABORADOR", "UF " + c.getPessoa().getEndereco().getCidade().getUf().getSigla());
            } else {
                m.put("UFCOLABORADOR", null);
            }
            if (c.getPessoa().getEndereco().getCep() != null) {
                m.put("CEPCOLABORADOR", "CEP " + c.getPessoa().getEndereco().getCep());
            } else {
                m.put("CEPCOLABORADOR", null);
            }
            m.put("DATAADMISSAO", c.getDataAdmissao());
            m.put("FUNCAO", c.getFuncao().getDescricao());
            m.put("CBO", c.getFuncao().getCbo().getCodigo());
            m.put("TIPOADMISSAO", c.getTipoAdmissaoRais().getDescricao());
            m.put("ESCOLARIDADE", c.getGrauInstrucao().getDescricao());
            // DEFICIENCIA is set only when a disability type exists. Otherwise the key is absent.
            if (c.getTipoDeficiencia() != null) {
                m.put("DEFICIENCIA", c.getTipoDeficiencia().getCodigo());
            }
            m.put("COR", c.getRacaCor().getDescricao());
            m.put("salarioInicial", salarioInicial);
            m.put("NRPIS", c.getNumeroPis());
            m.put("NOMEMAE", c.getNomeMae());
            m.put("DTEMISSAOCTPS", c.getDataEmissaoCTPS());
            // A missing father's name becomes an empty string rather than null, and HORARIO below
            // does the same.
            if (c.getNomePai() != null) {
                m.put("NOMEPAI", c.getNomePai());
            } else {
                m.put("NOMEPAI", "");
            }
            if (c.getHorarioTrabalho().getDescricao() != null) {
                m.put("HORARIO", c.getHorarioTrabalho().getDescricao());
            } else {
                m.put("HORARIO", "");
            }
            // Overwrites the raw value put earlier under the same key, replacing null with "Não
            // Informado". TITULOELEITOR gets the same fallback, while TITULO above keeps the raw
            // value.
            m.put("CARTEIRARESERVISTA", getCarteiraReservista(c.getCarteiraReservista()));
            m.put("TITULOELEITOR", getTituloEleitor(c.getTituloEleitor()));
            // DATAEMISSAOCTPS and TELEFONECOLABORADOR are added only when present, so the report
            // sees the key missing rather than null.
            if (c.getDataEmissaoCTPS() != null) {
                m.put("DATAEMISSAOCTPS", c.getDataEmissaoCTPS());
            }
            if (c.getPessoa().getComplemento().getFone1() != null) {
                m.put("TELEFONECOLABORADOR", c.getPessoa().getComplemento().getFone1());
            }
            // Adds the experience-contract dates and then the numbered dependent keys into the
            // same map before it is added to the list.
            datasContratoExperiencia(c, m);
            buscarDependentes(c, m);
            col.add(m);

        }
        System.out.println(col.toArray().toString());
        return col;
    }

    /**
     * Each employee is a separate export. With front-and-back ticked, the exports alternate front
     * and back, one pair per employee.
     */
    private void imprimirModelo1(int op) throws ExceptionService, IOException {

        // The photo is loaded for each employee in the loop below. The same params map then
        // serves every export in the loop.
        List colaboradores = getColaboradores();
        for (Object obj : colaboradores) {
            Colaborador colaborador = (Colaborador) obj;
            carregaImagem(params, colaborador);
            // The front page takes the one-map collection from getCollection as its data source.
            // The back page below takes the Colaborador object itself.
            RelatorioService.exportDataSource(getReportModelo1(), params, op, getCollection(colaborador));
            if (chcImprimirFrenteVerso.isSelected()) {
                // The back page follows each front page, with that employee as its data.
                RelatorioService.exportDataSource(CoreReportUtil.getPathOutros() + "OUTROS_REGISTRO_EMPREGADO2.jasper", params, op, colaborador);
            }
        }

    }

    /**
     * Every employee's export uses the same parameter map m and the same request context r. Each
     * pass overwrites every key, so values from a previous employee do not carry over.
     */
    private void imprimirModelo2(int op) throws ExceptionService, IOException {
        CoreRequestContext r = new CoreRequestContext();
        HashMap m = new HashMap<>();
        List colaboradores = getColaboradores();

        for (Object obj : colaboradores) {
            Colaborador cc = (Colaborador) obj;
            // Both service calls below read the employee from this context attribute.
            r.setAttribute("colaborador", cc);
            // Modelo 2 takes the salary at the admission date. A photo is sent when one exists
            // and the discard box is not ticked.
            Double vlrSalarioAtual = new Double(CalculoEventoUtilities.getSalario(cc, cc.getDataAdmissao()));
            // The dependant count and the count of children for salário-família come from the CTPS
            // update service. Both are cast to Long.
            Long qtadeDependentes = (Long) CoreServiceFactory.getServiceAtualizacaoCTPS().execute(r, "findQtdadeDependentes");
            Long qtadeFilhoFamilia = (Long) CoreServiceFactory.getServiceAtualizacaoCTPS().execute(r, "findFilhoSalarioFamilia");
            m.put("vlrSalarioAtual", vlrSalarioAtual);
            m.put("qtadeDependentes", qtadeDependentes);
            m.put("qtadeFilhoFamilia", qtadeFilhoFamilia);
            // The timetable flag is read from the check box that imprimirFrenteVerso shows when
            // Modelo 1 is not selected.
            m.put("imprimirQuadroHorario", chkImprimirQuadroHorario.isSelectedFlag());
            if (cc.getFotoColaborador() != null && !chcDescartarFoto.isSelected()) {
                m.put("FOTO_3X4", JRImageRenderer.getInstance(cc.getFotoColaborador()));
            } else {
                // Removed, not just left unset, because m is reused and could still hold the
                // previous employee's photo.
                m.remove("FOTO_3X4");
            }
            RelatorioService.exportDataSource(getReportModelo2(), m, op, cc);
        }

    }

    /**
     * Unlike Modelo 1, this path is relative, ending in reports/rh/colaborador/ficharegistro and
     * the Modelo 2 file name, so it is resolved by the export code, not against the working
     * directory.
     */
    public String getReportModelo2() {
        return "reports" + File.separator + "rh" + File.separator + "colaborador" + File.separator + "ficharegistro" + File.separator + "OUTROS_FICHA_REGISTRO_MODELO_2.jasper";
    }

    /**
     * Adds the dependents as numbered keys starting at 1. With two dependents the map gets NOME1,
     * DTNASCIMENTO1, PARENTESCO1, NOME2, DTNASCIMENTO2 and PARENTESCO2. The employee's own NOME
     * key has no number, so the two do not clash.
     */
    private void buscarDependentes(Colaborador c, HashMap m) throws ExceptionService {
        CoreRequestContext h = new CoreRequestContext();
        h.setAttribute("colaborador", c);
        List ret = (List) ServiceFactory.getColaboradorService().execute(h, "findDependentesByColaborador");
        // With no dependents no keys are added, and the report sees every numbered field as
        // absent. The service result must be a non-null list.
        if (ret.isEmpty()) {
            return;
        }
        Integer cont = 0;
        for (Object object : ret) {
            cont++;
            DependenteColaborador dependente = (DependenteColaborador) object;
            m.put("NOME" + cont.toString(), dependente.getNome());
            m.put("DTNASCIMENTO" + cont.toString(), dependente.getDataNascimento());
            // Each dependent must have a condição with a description, or this chained call fails.
            m.put("PARENTESCO" + cont.toString(), dependente.getCondicaoDependente().getDescricao());
        }

    }

    /**
     * Sets FOTO_3X4 in params. It is removed when there is no photo or the discard box is
     * ticked.
     */
    public void carregaImagem(HashMap params, Colaborador c) throws IOException {

        // The photo goes into the caller's map, which in Modelo 1 is the shared params field.
        if (c.getFotoColaborador() != null && chcDescartarFoto.isSelected() == false) {
            params.put("FOTO_3X4", JRImageRenderer.getInstance(c.getFotoColaborador()));
        } else {
            params.remove("FOTO_3X4");
        }
    }

    /**
     * Null gives the fixed text " NÃO INFORMADO" with a leading space; anything else is
     * upper-cased, so "joão" becomes "JOÃO".
     */
    private String getNomePai(String nomePai) {
        if (nomePai == null) {
            return " NÃO INFORMADO";
        }

        return nomePai.toUpperCase();
    }

    /**
     * Null gives "Não Informado"; any other value, including an empty string, is returned
     * unchanged.
     */
    private String getCarteiraReservista(String carteiraReservista) {
        if (carteiraReservista == null) {
            return "Não Informado";
        }
        return carteiraReservista;
    }

    private String getTituloEleitor(String tituloEleitor) {
        if (tituloEleitor == null) {
            return "Não Informado";
        }
        return tituloEleitor;
    }

    /**
     * Splits the trial contract into two periods. The first runs from admission (PRIMEIRADATA) to
     * the first trial date (SEGUNDADATA). The second starts the day after the first ends and runs
     * to the second trial date.
     */
    private void datasContratoExperiencia(Colaborador c, HashMap m) {
        if (c.getPrimeiraDataExperiencia() != null) {
            m.put("PRIMEIRADATA", c.getDataAdmissao());
            m.put("SEGUNDADATA", c.getPrimeiraDataExperiencia());
        }
        if (c.getSegundaDataExperiencia() != null) {
            // nextDays adds one day, so if the first period ends on day 30 the second begins on
            // day 31. This line needs a first trial date whenever a second one is set.
            m.put("TERCEIRADATA", DateUtil.nextDays(c.getPrimeiraDataExperiencia(), 1));
            m.put("QUARTADATA", c.getSegundaDataExperiencia());
        }
    }

    /**
     * The two option boxes are shown one at a time. Front-and-back shows only with Modelo 1, and
     * the timetable box shows in every other case, including when no model is chosen.
     */
    private void imprimirFrenteVerso() {
        if (rdbModelo1.isSelected()) {
            chcImprimirFrenteVerso.setVisible(true);
            chkImprimirQuadroHorario.setVisible(false);
        } else {
            chcImprimirFrenteVerso.setVisible(false);
            chkImprimirQuadroHorario.setVisible(true);
        }
    }

    /**
     * Loads the employees of the logged-in company whose register numbers lie between the two text
     * fields. Both bounds are sent as raw text exactly as typed, and how the range is matched is
     * up to the service query. Both print models call this once per print.
     */
    public List getColaboradores() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador());
        r.setAttribute("registroInicial", txtNrInicial.getText());
        r.setAttribute("registroFinal", txtNrFinal.getText());
        return (List) ServiceFactory.getColaboradorService().
                execute(r, "findColaboradoresPorNrRegistroRelatorios");
    }

}
