/*
 * Tests the material forecast report by creating a production period with made-to-order orders,
 * printing the report to a CSV file through the file chooser, and checking the lines for each
 * material. The helpers grade, formulacao and ordem build products, formulations and orders
 * through salvar, which lists each record in criados. After each test, apagar deletes those
 * records in reverse order. The class-level hooks create zeroed PCP options when the company has
 * none, and delete them at the end.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemprevisaoconsumoprodutos;

import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.gui.TelasTeste.procurar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.RoteiroProducaoGrCor;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;

import java.beans.PropertyDescriptor;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import mentor.gui.TelasTeste;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The forecast of the materials that the made-to-order orders of a production period consume,
 * printed from the screen opened from the menu: the open orders' formulations for the quantity each
 * makes, the item made in house opened into its main formulation, one line a material with what is
 * missing from stock.
 */
public class ListagemPrevisaoConsProdutosFrameTest {

    /**
     * Records saved by the current test, in save order; emptied after each test.
     */
    private static final List<Object> criados = new ArrayList<Object>();
    /**
     * Stays null when the company already had options, so sair deletes only options made here.
     */
    private static OpcoesPCP opcoes;

    /**
     * The screen reads the company's PCP options: when the company has none, options with every
     * flag 0 stand for the test.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        if (Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesPCP.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            OpcoesPCP op = new OpcoesPCP();
            op.setEmpresa(StaticObjects.getLogedEmpresa());
            for (PropertyDescriptor p : PropertyUtils.getPropertyDescriptors(op)) {
                if (p.getWriteMethod() != null && (p.getPropertyType() == Short.class || p.getPropertyType() == Integer.class)) {
                    // The Object casts keep a Short value from being promoted to Integer by the
                    // conditional.
                    PropertyUtils.setProperty(op, p.getName(), p.getPropertyType() == Short.class ? (Object) (short) 0 : (Object) 0);
                }
            }
            opcoes = (OpcoesPCP) Service.simpleSave(new CoreBaseDAO(), op);
        }
        // Cleared whether or not options were made.
        StaticObjects.clear();
    }

    @AfterClass
    public static void sair() throws Exception {
        if (opcoes != null) {
            Service.simpleDelete(new CoreBaseDAO(), Service.simpleFindByPrimaryKey(new CoreBaseDAO(OpcoesPCP.class), opcoes.getIdentificador()));
            StaticObjects.clear();
        }
    }

    @After
    public void apagar() throws Exception {
        // Reverse order deletes a record before the ones it references, for example an order
        // before its formulation and period.
        for (int i = criados.size() - 1; i >= 0; i--) {
            Object o = criados.get(i);
            Service.simpleDelete(new CoreBaseDAO(), Service.simpleFindByPrimaryKey(new CoreBaseDAO(o.getClass()), o.getClass().getMethod("getIdentificador").invoke(o)));
        }
        criados.clear();
    }

    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        criados.add(salvo);
        return salvo;
    }

    /**
     * Saves an active product, its grade and the grade's colour in that order, each one after the
     * record it points to.
     */
    private static GradeCor grade(String nome) throws Exception {
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(salvar(produto));
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        GradeCor gc = new GradeCor();
        gc.setProdutoGrade(salvar(pg));
        gc.setAtivo((short) 1);
        return salvar(gc);
    }

    /**
     * The items come in triples: grade colour, quantity as a Double and own-production flag as a
     * Short. A wrong type fails the cast, and a length that is not a multiple of 3 runs past the
     * array. Every item goes into one phase of a principal formulation, with a reference quantity
     * of 1.
     */
    private static FormulacaoFases formulacao(RoteiroProducao roteiro, Object... itens) throws Exception {
        FormulacaoFases f = new FormulacaoFases();
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        f.setRoteiroProducao(roteiro);
        f.setPrincipal((short) 1);
        f = salvar(f);
        ItemFormulacaoFases fase = new ItemFormulacaoFases();
        fase.setFormulacaoFases(f);
        fase = salvar(fase);
        for (int i = 0; i < itens.length; i += 3) {
            ItemFormFasesProdutivas item = new ItemFormFasesProdutivas();
            item.setItemFormulacaoFase(fase);
            item.setGradeCor((GradeCor) itens[i]);
            item.setQuantidade((Double) itens[i + 1]);
            item.setQuantidadeRef(1.0);
            item.setProducaoPropria((Short) itens[i + 2]);
            salvar(item);
        }
        return f;
    }

    /**
     * Each order gets a code from the clock. A null closing date leaves the order without one.
     */
    private static void ordem(PeriodoProducao periodo, FormulacaoFases f, double quantidade, Date fechamento) throws Exception {
        OrdemServicoProdSobEnc o = new OrdemServicoProdSobEnc();
        o.setEmpresa(StaticObjects.getLogedEmpresa());
        o.setCodigo(System.nanoTime() % 1000000000L);
        o.setPeriodoProducao(periodo);
        o.setFormulacaoFases(f);
        o.setQuantidadePrevProd(quantidade);
        o.setDataFechamento(fechamento);
        salvar(o);
    }

    @Test
    public void materiaisDasOrdensAbertasDoPeriodo() throws Exception {
        String sufixo = " " + System.nanoTime();
        GradeCor chapa = grade("Chapa" + sufixo);
        GradeCor tinta = grade("Tinta" + sufixo);
        GradeCor suporte = grade("Suporte" + sufixo);
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setPrincipal((short) 1);
        roteiro = salvar(roteiro);
        // Links the route to the bracket, and the route's principal formulation holds the paint at
        // 3 per unit. That formulation is what the bracket made in house opens into.
        RoteiroProducaoGrCor rg = new RoteiroProducaoGrCor();
        rg.setRoteiroProducao(roteiro);
        rg.setGradeCor(suporte);
        salvar(rg);
        formulacao(roteiro, tinta, 3.0, (short) 0);
        // A cabinet takes 2 sheets and 1 bracket; the bracket is flagged as made in house.
        FormulacaoFases armario = formulacao(null, chapa, 2.0, (short) 0, suporte, 1.0, (short) 1);
        PeriodoProducao periodo = new PeriodoProducao();
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setAtivo((short) 1);
        periodo.setDescricao("Periodo" + sufixo);
        periodo.setDataInicial(new Date());
        periodo = salvar(periodo);
        ordem(periodo, armario, 5.0, null);
        // The 100-unit order has a closing date, so it must not count. If it did, the sheet line
        // would show (5 + 100) x 2 = 210.
        ordem(periodo, armario, 100.0, new Date());

        ListagemPrevisaoConsProdutosFrame tela = TelasTeste.abrir(ListagemPrevisaoConsProdutosFrame.class);
        File dir = Files.createTempDirectory("previsao").toFile();
        File arquivo = new File(dir, "previsao.csv");
        // Any dialog that contains a file chooser gets the CSV path and is approved at once.
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser chooser = procurar(w, JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(arquivo);
                chooser.approveSelection();
            }
        });
        // periodo is reassigned above, so the lambda cannot use it; its identifier is copied to a
        // local instead.
        Long id = periodo.getIdentificador();
        // The messages are shared by every test of the JVM: only this print's count.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataConsulta")).setDate(new Date());
            ContatoComboBox periodos = campo(tela, "cmbPeriodoProducao");
            for (int i = 0; i < periodos.getItemCount(); i++) {
                // Items are compared by identifier because the combo's period may be a different
                // instance from the saved one.
                if (id.equals(((PeriodoProducao) periodos.getItemAt(i)).getIdentificador())) {
                    periodos.setSelectedIndex(i);
                }
            }
            ((ContatoCheckBox) campo(tela, "chcCalcularFormulacoesPrincipais")).setSelected(true);
            assertTrue(tela.isValidBeforePrint(""));
            tela.print("", 5);
        });

        assertTrue(TelasTeste.MENSAGENS.toString(), arquivo.exists());
        List<String> linhas = Files.readAllLines(arquivo.toPath(), StandardCharsets.UTF_8);
        String chapaLinha = null;
        String tintaLinha = null;
        for (String l : linhas) {
            // Each variable keeps the last line that names that material.
            chapaLinha = l.contains("Chapa" + sufixo) ? l : chapaLinha;
            tintaLinha = l.contains("Tinta" + sufixo) ? l : tintaLinha;
            // The bracket itself never appears as a line, since it is opened into its formulation.
            assertTrue(l, !l.contains("Suporte" + sufixo));
        }
        // Sheets: 5 open units x 2 = 10. The regex accepts a point or a comma as the decimal
        // separator, followed by four decimals.
        assertTrue(linhas.toString(), chapaLinha != null && chapaLinha.matches(".*10[.,]0000.*"));
        // Paint: 5 brackets x 3 = 15.
        assertTrue(linhas.toString(), tintaLinha != null && tintaLinha.matches(".*15[.,]0000.*"));
        // Besides the file existing, no report-generation error may have been shown.
        assertEquals(TelasTeste.MENSAGENS.toString(), -1, TelasTeste.MENSAGENS.indexOf("Erro ao gerar o relatório."));
    }
}
