/*
 * Stores a BI over UnidadeFederativa once for the class, bound to the logged user's group and to
 * the menu node of the state screen, with PDF output and a JRXML report; apagar removes it
 * together with any preferences left by runs. The first test runs it from the toolbar on the state
 * screen and checks the PDF and the saved preference. The other tests open the user's BI panel,
 * select the BI in its list, and read or drive the filter tree and profiles table through fields
 * reached by name on the Swing event thread.
 */
package mentor.gui.controller.action;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFormGer;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceObjetos;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.basementor.model.vo.CheckNodeBI;
import com.touchcomp.basementor.model.vo.ClasseModeloBI;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.FormatoGeracaoBI;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.WhereNodeBI;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligencePref;
import com.touchcomp.basementorservice.model.bi.BIParamPrefUser;
import com.touchcomp.basementorservice.model.bi.BIPrefUser;
import com.touchcomp.basementortools.tools.json.ToolJson;

import contato.swing.ContatoList;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.gui.TelasTeste;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildOpenNodoDialogFrame;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildOpenUserPanelFrame;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.model.BIPlayTreeNode;
import mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The toolbar's BI on a screen opened from the menu: the BIs of the screen's menu node that the
 * user's group may run are offered, and "Gerar BI" writes the first one as PDF with the records
 * that pass its filter, keeping the user's preferences for the next run.
 */
public class BusinessIntelligenceActionTest {

    /**
     * A4 portrait page (595 by 842 points) with the fields sigla and descricao. Its detail band
     * prints one "sigla - descricao" line per record, such as the "AC - Acre" the PDF check looks
     * for.
     */
    private static final String JRXML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"ufs\" pageWidth=\"595\" pageHeight=\"842\""
            + " columnWidth=\"555\" leftMargin=\"20\" rightMargin=\"20\" topMargin=\"20\" bottomMargin=\"20\">"
            + "<field name=\"sigla\" class=\"java.lang.String\"/><field name=\"descricao\" class=\"java.lang.String\"/>"
            + "<detail><band height=\"20\"><textField><reportElement x=\"0\" y=\"0\" width=\"500\" height=\"20\"/>"
            + "<textFieldExpression><![CDATA[$F{sigla} + \" - \" + $F{descricao}]]></textFieldExpression></textField></band></detail>"
            + "</jasperReport>";

    /**
     * apagar deletes these in reverse order, after the BI and its model.
     */
    private static final List<Object> criados = new ArrayList<>();
    /**
     * Set inside the work of preparar and read by every test and by apagar. It belongs to the
     * session that saved it, so apagar merges it before deleting.
     */
    private static BusinessIntelligence bi;

    /**
     * Everything is built and saved in one work, so the model, the BI and their children share a
     * session. The BI is offered only where both its group and its node match, which is why both
     * are set from the logged user and the state screen's node.
     */
    @BeforeClass
    public static void preparar() throws Exception {
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            // The first menu node whose frame class is the state screen; get(0) throws if the
            // database has none.
            Nodo nodo = (Nodo) s.createQuery("from Nodo n where n.frameClass = :c").setParameter("c", UnidadeFederativaFrame.class.getName()).list().get(0);
            // the seeded PDF output
            FormatoGeracaoBI pdf = (FormatoGeracaoBI) s.createQuery("from FormatoGeracaoBI f where f.tipo = 2").uniqueResult();

            ClasseModeloBI modelo = new ClasseModeloBI();
            modelo.setClasse(UnidadeFederativa.class.getName());
            modelo.setNodosSelecao(new ArrayList<>());
            // One selected column per report field, with names matching the fields the JRXML
            // declares.
            for (String campo : new String[]{"sigla", "descricao"}) {
                CheckNodeBI c = new CheckNodeBI();
                c.setClasseModelo(modelo);
                c.setAtributo(campo);
                c.setFullPathAtributo("");
                c.setDescricao(campo);
                c.setClasse(String.class.getName());
                modelo.getNodosSelecao().add(c);
            }
            // The BI's one condition compares sigla with "AC", so only that state's row should
            // reach the report. The tests read its parametro1 back from the panel.
            WhereNodeBI filtro = new WhereNodeBI();
            filtro.setClasseModelo(modelo);
            filtro.setOpcao((short) 99);
            filtro.setAtributo("sigla");
            filtro.setFullPathAtributo("");
            filtro.setOperacao((short) 0);
            filtro.setParametro1("AC");
            filtro.setClasse(String.class.getName());
            filtro.setFilhos(new ArrayList<>());
            modelo.setNodosCondicao(new ArrayList<>(Collections.singletonList(filtro)));
            modelo.setNodosOrdenacao(new ArrayList<>());
            BusinessIntelligenceObjetos objetos = new BusinessIntelligenceObjetos();
            objetos.setClasseModeloBI(modelo);

            bi = new BusinessIntelligence();
            bi.setDescricao("Estados do BI");
            bi.setAtivo((short) 1);
            bi.setTipoBI((short) 0);
            bi.setBusinessIntelligenceObjetos(objetos);
            // The BI must list the user's own group, or it is not offered to that user.
            bi.setGrupos(new ArrayList<>(Collections.singletonList(StaticObjects.getUsuario().getGrupo())));
            bi.setNodos(new ArrayList<>(Collections.singletonList(nodo)));
            bi.setDadosAdicionalBI(new ArrayList<>());
            BusinessIntelligenceFormGer formato = new BusinessIntelligenceFormGer();
            formato.setBusinessIntelligence(bi);
            formato.setFormatoGeracaoBI(pdf);
            // The single output format, PDF, is flagged with liberar 1.
            formato.setLiberar((short) 1);
            bi.setFormatosGeracao(new ArrayList<>(Collections.singletonList(formato)));
            BusinessIntelligenceFiles arquivo = new BusinessIntelligenceFiles();
            arquivo.setBusinessIntelligence(bi);
            arquivo.setNome("ufs");
            // The BI's only report file, flagged as the main one, is stored as the JRXML source
            // bytes in UTF-8.
            arquivo.setArquivoPrincipal((short) 1);
            arquivo.setSourceJrxml(JRXML.getBytes(StandardCharsets.UTF_8));
            bi.setBusinessIntelligenceFiles(new ArrayList<>(Collections.singletonList(arquivo)));
            // The model is saved before the BI that reaches it through its objects.
            s.save(modelo);
            s.save(bi);
            // The objects' link back to the BI is set only after the BI has been saved.
            objetos.setBusinessIntelligence(bi);
            return null;
        });
    }

    /**
     * Preferences go first, since they refer to the BI. The BI is deleted before the model it
     * points to.
     */
    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object p : s.createQuery("from BusinessIntelligencePref p where p.businessIntelligence = :bi").setParameter("bi", bi).list()) {
                s.delete(p);
            }
            // bi came from another session, so it is merged into this one and the attached copy is
            // used to find the model and delete.
            BusinessIntelligence b = (BusinessIntelligence) s.merge(bi);
            ClasseModeloBI modelo = b.getBusinessIntelligenceObjetos().getClasseModeloBI();
            s.delete(b);
            s.delete(modelo);
            // Later rows may refer to earlier ones, so the list is walked backwards.
            for (int i = criados.size() - 1; i >= 0; i--) {
                s.delete(s.merge(criados.get(i)));
            }
            return null;
        });
    }

    /**
     * The hook is registered before the toolbar click, so the dialog is handled as soon as it
     * opens. The click is queued with invokeLater instead of being waited for, so the test thread
     * is free to poll the messages while the BI runs.
     */
    @Test
    public void geraOPdfDoBIDoNodoComOFiltro() throws Exception {
        abrir(UnidadeFederativaFrame.class);
        MENSAGENS.clear();
        TelasTeste.aoAbrir(BIPlayBuildOpenNodoDialogFrame.class, w -> botao(w, "Gerar BI").doClick());
        SwingUtilities.invokeLater(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Business Intelligence").doClick());
        // After writing the PDF, the run reports that it could not open it and names the file. For
        // a BI with identifier 15 that could be "bi_15_3.pdf", and group 1 captures that name.
        Pattern arquivo = Pattern.compile("Erro ao abrir o arquivo (bi_" + bi.getIdentificador() + "_\\d+\\.pdf)");
        // Waits until such a message shows up; on a timeout the failure prints every message
        // collected.
        assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> MENSAGENS.stream().anyMatch(m -> arquivo.matcher(m).find())));
        // closed once its task has ended, as a user can only do: disposed while the task still closed that
        // message (owned by the dialog), the message's own dispose waited for good and the task never ended
        TelasTeste.tarefasTerminadas();
        naEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof BIPlayBuildOpenNodoDialogFrame) {
                    w.dispose();
                }
            }
        });
        // The matching message is found again and find() is called once more, because group(1) is
        // only available after a successful find.
        Matcher m = arquivo.matcher(MENSAGENS.stream().filter(x -> arquivo.matcher(x).find()).findFirst().get());
        m.find();
        // The file name in the message is resolved against the system temp directory.
        File arquivoPdf = new File(System.getProperty("java.io.tmpdir"), m.group(1));
        // Only page 1 is read, which holds the lines of the report; the file is then deleted
        // whatever the assertions give.
        String pdf = new PdfTextExtractor(new PdfReader(arquivoPdf.getAbsolutePath())).getTextFromPage(1);
        arquivoPdf.delete();
        assertTrue(pdf, pdf.contains("AC - Acre"));
        // Alagoas would only appear if the sigla condition had been ignored.
        assertTrue("the state outside the filter is not", !pdf.contains("Alagoas"));

        // Exactly one preference for this BI and this user must remain after the run, holding the
        // chosen output format. Its used data must carry the filter value "AC".
        List<?> prefs = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from BusinessIntelligencePref p where p.businessIntelligence = :bi and p.usuario = :u")
                .setParameter("bi", bi).setParameter("u", StaticObjects.getUsuario()).list());
        assertEquals(1, prefs.size());
        BusinessIntelligencePref pref = (BusinessIntelligencePref) prefs.get(0);
        assertNotNull(pref.getFormatoSaidaSel());
        assertTrue(pref.getDadosUtilizados(), pref.getDadosUtilizados().contains("AC"));
    }

    /**
     * The same BI in the menu's BI panel, among those the user's group may run: chosen there, its
     * filter comes up as the user may change it.
     */
    @Test
    public void painelDoUsuarioOfereceOBI() throws Exception {
        BIPlayBuildOpenUserPanelFrame tela = abrir(BIPlayBuildOpenUserPanelFrame.class);
        MENSAGENS.clear();
        // Fields are reached by name, first the panel pnlBI inside the screen and then its list
        // and filter tree.
        ContatoList lista = campo(campo(tela, "pnlBI"), "listWizards");
        JTree arvore = campo(campo(tela, "pnlBI"), "treeFiltros");
        // One-slot array, because the lambda can only write to an effectively final local.
        String[] filtro = new String[1];
        naEdt(() -> {
            // Selects the list entry whose BI identifier is the test's BI; selecting it fills the
            // filter tree.
            for (int i = 0; i < lista.getModel().getSize(); i++) {
                if (bi.getIdentificador().equals(((BusinessIntelligenceTemp) lista.getModel().getElementAt(i)).getIdentificadorBI())) {
                    lista.setSelectedIndex(i);
                }
            }
            // The root's first child groups the conditions; its first node is the sigla condition,
            // whose parametro1 must be "AC".
            DefaultMutableTreeNode filtros = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) arvore.getModel().getRoot()).getChildAt(0);
            filtro[0] = ((BIPlayTreeNode) ((DefaultMutableTreeNode) filtros.getFirstChild()).getUserObject()).getBIPlayNodeWhere().getParametro1();
        });
        assertEquals(MENSAGENS.toString(), "Estados do BI", ((BusinessIntelligenceTemp) lista.getSelectedValue()).getBusinessIntelligence().getDescricao());
        assertEquals(MENSAGENS.toString(), "AC", filtro[0]);
    }

    /**
     * A profile of the BI saved for the user, chosen in the panel's profiles and removed there, is
     * gone from the table and from the database.
     */
    @Test
    public void perfilRemovidoNoPainel() throws Exception {
        // A per-user profile that is not the default, saved directly so the panel lists it among
        // the BI's profiles.
        BusinessIntelligencePref perfil = CoreBdUtil.getInstance().executeWork(s -> {
            BusinessIntelligencePref p = new BusinessIntelligencePref();
            p.setBusinessIntelligence(bi);
            p.setDescricao("Perfil a remover");
            p.setTipo(EnumConstBusinessIntelligencePref.PREF_POR_USUARIO.value);
            p.setUsuario(StaticObjects.getUsuario());
            p.setPreferenciaPadrao((short) 0);
            s.save(p);
            return p;
        });
        BIPlayBuildOpenUserPanelFrame tela = abrir(BIPlayBuildOpenUserPanelFrame.class);
        ContatoList lista = campo(campo(tela, "pnlBI"), "listWizards");
        Object perfis = campo(campo(tela, "pnlBI"), "pnlPerfis");
        ContatoTable tabela = campo(perfis, "tblPerfis");
        naEdt(() -> {
            for (int i = 0; i < lista.getModel().getSize(); i++) {
                if (bi.getIdentificador().equals(((BusinessIntelligenceTemp) lista.getModel().getElementAt(i)).getIdentificadorBI())) {
                    lista.setSelectedIndex(i);
                }
            }
            // The profile's index in the table's objects is a model index; it is converted to the
            // view index because the table may show its rows sorted.
            int linha = tabela.getObjects().indexOf(perfil);
            tabela.setRowSelectionInterval(tabela.convertRowIndexToView(linha), tabela.convertRowIndexToView(linha));
            ((AbstractButton) campo(perfis, "btnRemover")).doClick();
        });
        // The profile must be gone both from the table's objects and, read by its identifier, from
        // the database.
        assertTrue(!tabela.getObjects().contains(perfil));
        assertNull(CoreBdUtil.getInstance().executeWork(s -> s.get(BusinessIntelligencePref.class, perfil.getIdentificador())));
    }

    /**
     * The user's default profile of the BI, chosen in the panel, gives back the value it keeps
     * for a parameter the user may change.
     */
    @Test
    public void perfilPadraoDevolveOValorDoParametro() throws Exception {
        // Saves one parameter the user may change, P_OBSERVACAO with "VALOR PADRAO", and a default
        // profile whose JSON holds "VALOR DO PERFIL" for the same key. The panel must show the
        // profile's value, not the parameter's own.
        Object[] salvos = CoreBdUtil.getInstance().executeWork(s -> {
            DadoAdicionalBI dado = new DadoAdicionalBI();
            // The BI is read into this session by its identifier instead of using the instance
            // from preparar.
            dado.setBusinessInteligence(s.get(BusinessIntelligence.class, bi.getIdentificador()));
            dado.setChaveParametro("P_OBSERVACAO");
            dado.setDescricaoParametro("Observacao");
            dado.setPermitirAlterarValor((short) 1);
            dado.setValorParametro("VALOR PADRAO");
            dado.setDadoAdicionalBIFilhos(new ArrayList<>());
            s.save(dado);
            BIParamPrefUser param = new BIParamPrefUser();
            param.setChave("P_OBSERVACAO");
            param.setTipo((short) 0);
            param.setValor1("VALOR DO PERFIL");
            BIPrefUser valores = new BIPrefUser();
            valores.getParams().add(param);
            BusinessIntelligencePref p = new BusinessIntelligencePref();
            p.setBusinessIntelligence(bi);
            p.setDescricao("A perfil com parametro");
            p.setTipo(EnumConstBusinessIntelligencePref.PREF_POR_USUARIO.value);
            p.setUsuario(StaticObjects.getUsuario());
            p.setPreferenciaPadrao((short) 1);
            p.setDadosUtilizados(ToolJson.toJson(valores));
            s.save(p);
            return new Object[]{dado, p};
        });
        // The finally block deletes both rows even when the assertion fails, so other tests never
        // see the extra parameter or the default profile.
        try {
            BIPlayBuildOpenUserPanelFrame tela = abrir(BIPlayBuildOpenUserPanelFrame.class);
            ContatoList lista = campo(campo(tela, "pnlBI"), "listWizards");
            JTree arvore = campo(campo(tela, "pnlBI"), "treeFiltros");
            String[] valor = new String[1];
            naEdt(() -> {
                for (int i = 0; i < lista.getModel().getSize(); i++) {
                    if (bi.getIdentificador().equals(((BusinessIntelligenceTemp) lista.getModel().getElementAt(i)).getIdentificadorBI())) {
                        lista.setSelectedIndex(i);
                    }
                }
                // The root's second child groups the additional data; its first node is
                // P_OBSERVACAO.
                DefaultMutableTreeNode dados = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) arvore.getModel().getRoot()).getChildAt(1);
                valor[0] = ((BIPlayTreeNode) ((DefaultMutableTreeNode) dados.getFirstChild()).getUserObject()).getBINodeDadoAdicional().getValorParametro();
            });
            assertEquals("VALOR DO PERFIL", valor[0]);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // The saved objects belong to a closed session, so each is merged before it is
                // deleted, the profile first and the parameter after.
                s.delete(s.merge(salvos[1]));
                s.delete(s.merge(salvos[0]));
                return null;
            });
        }
    }
}
