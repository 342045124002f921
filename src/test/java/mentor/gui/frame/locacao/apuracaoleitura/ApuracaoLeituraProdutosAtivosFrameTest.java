/*
 * Seeds a product grade, a leasing contract whose machine contract prices that grade at 2.5 and
 * franchises its classification at 10 units of 2.0, a stock centre used as the machine, and three
 * timed readings. It then drives the calculation screen over July 2001, checks the item, franchise
 * and machine rows, and saves. Every seeded object goes through criar, which records it in
 * CRIADOS. Cleanup deletes the saved calculation first and then CRIADOS newest first. The static
 * fields carry the seeded contract and machine from setup into the test, and the saved
 * calculation's id from the test into cleanup.
 */
package mentor.gui.frame.locacao.apuracaoleitura;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.ApuracaoLeiProdAtvValores;
import com.touchcomp.basementor.model.vo.ApuracaoLeituraProdutosAtivos;
import com.touchcomp.basementor.model.vo.ApuracaoLeituraProdutosAtivosItem;
import com.touchcomp.basementor.model.vo.AtivoCentroEstoque;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ClassificacaoProdMaqExpresso;
import com.touchcomp.basementor.model.vo.ContratoLocMaqExpressas;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FranquiaProdMaqExpressas;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LeituraProdAtivos;
import com.touchcomp.basementor.model.vo.LeituraProdAtivosITSaida;
import com.touchcomp.basementor.model.vo.PrecosProdMaqExpressas;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The calculation of a leasing contract's readings on the screen opened from the menu: the
 * quantities sold in the machine within the period, priced by the machine contract, and the
 * franchise of its classification; saved, found again with its machine and items.
 */
public class ApuracaoLeituraProdutosAtivosFrameTest {

    /**
     * Seeded objects in creation order; cleanup reverses the list so each row is deleted before
     * the rows it references.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * contrato and maquina are both assigned in setup before any call to leitura, which attaches
     * every reading to them.
     */
    private static ContratoLocacao contrato;
    private static AtivoCentroEstoque maquina;
    /**
     * Id of the calculation the test saved; it stays null if saving never happened, and cleanup
     * then skips it.
     */
    private static Long apuracao;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // All seeding runs in one unit of work, so each saved object can be referenced by the next
        // one in the same session.
        CoreBdUtil.getInstance().executeWork(s -> {
            Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
            Produto produto = new Produto();
            produto.setNome("Café expresso");
            produto.setAtivo((short) 1);
            criar(s, produto);
            ProdutoGrade pg = new ProdutoGrade();
            pg.setProduto(produto);
            pg.setEmpresa(empresa);
            criar(s, pg);
            GradeCor grade = new GradeCor();
            grade.setProdutoGrade(pg);
            grade.setAtivo((short) 1);
            criar(s, grade);
            // criar returns its argument, so the contract is saved and kept in one step.
            contrato = criar(s, new ContratoLocacao());
            ClassificacaoProdMaqExpresso classificacao = new ClassificacaoProdMaqExpresso();
            classificacao.setDescricao("Bebidas quentes");
            classificacao.setEmpresa(empresa);
            criar(s, classificacao);
            ContratoLocMaqExpressas contratoMaq = new ContratoLocMaqExpressas();
            contratoMaq.setContratoLocacao(contrato);
            contratoMaq.setEmpresa(empresa);
            criar(s, contratoMaq);
            PrecosProdMaqExpressas preco = new PrecosProdMaqExpressas();
            preco.setContratoLocMaqExpressas(contratoMaq);
            preco.setGradeCor(grade);
            preco.setClassificacaoProdMaqExpresso(classificacao);
            preco.setValorUnitario(2.5);
            criar(s, preco);
            // The classification's franchise of 10 units at 2.0, which the test expects back as a
            // franchise of 10.0 worth 20.0.
            FranquiaProdMaqExpressas franquia = new FranquiaProdMaqExpressas();
            franquia.setContratoLocMaqExpressas(contratoMaq);
            franquia.setClassificacaoProdMaqExpresso(classificacao);
            franquia.setQuantidade(10.0);
            franquia.setValorUnitario(2.0);
            criar(s, franquia);
            // The collections are filled on the already saved machine contract, so the price and
            // franchise can be reached from it as well as through their own reference to it.
            contratoMaq.setPrecosProdMaqExpressas(new ArrayList<>(Arrays.asList(preco)));
            contratoMaq.setFranquiaProdMaqExpressas(new ArrayList<>(Arrays.asList(franquia)));
            CentroEstoque centro = new CentroEstoque();
            centro.setDescricao("Máquina do hall");
            centro.setEmpresa(empresa);
            criar(s, centro);
            maquina = new AtivoCentroEstoque();
            maquina.setCentroEstoque(centro);
            maquina.setContratoLocMaqExpressas(contratoMaq);
            maquina.setEmpresa(empresa);
            criar(s, maquina);
            // GregorianCalendar months count from 0 here: 6 is July and 7 is August, so the
            // readings fall on 5 July 10:00, 31 July 18:30 and 1 August 08:00 of 2001.
            leitura(s, empresa, grade, centro, 3.0, new GregorianCalendar(2001, 6, 5, 10, 0).getTime());
            leitura(s, empresa, grade, centro, 2.0, new GregorianCalendar(2001, 6, 31, 18, 30).getTime());
            leitura(s, empresa, grade, centro, 7.0, new GregorianCalendar(2001, 7, 1, 8, 0).getTime());
            return null;
        });
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // Deleted and flushed before the seeded rows, since it refers to the contract, the
            // machine and the items it calculated.
            if (apuracao != null) {
                s.delete(s.get(ApuracaoLeituraProdutosAtivos.class, apuracao));
                s.flush();
            }
            // Newest first: readings before their machine, the machine before its centre and
            // machine contract, and so on back to the product.
            Collections.reverse(CRIADOS);
            for (Object o : CRIADOS) {
                // One bulk HQL delete per object, naming the entity by the class's simple name and
                // matching the id the session holds for that object.
                s.createQuery("delete from " + o.getClass().getSimpleName() + " o where o.identificador = :id")
                        .setParameter("id", s.getSessionFactory().getPersistenceUnitUtil().getIdentifier(o)).executeUpdate();
            }
            return null;
        });
    }

    @Test
    public void apuraAsVendasDaMaquinaNoPeriodoESalva() throws Exception {
        ApuracaoLeituraProdutosAtivosFrame tela = abrir(ApuracaoLeituraProdutosAtivosFrame.class);
        assertNotNull(tela);
        // Swing work runs on the event thread. New comes first to start a fresh calculation, and
        // Calculate comes last, after the contract and the period 1 to 31 July 2001 are set.
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((SearchEntityFrame) campo(tela, "pnlContratoLocacao")).setCurrentObject(contrato);
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(data(2001, 7, 1));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(data(2001, 7, 31));
            ((ContatoButton) campo(tela, "btnCalcular")).doClick();
        });
        MentorTable itens = campo(tela, "tblApuracaoLeituraProdAtvItem");
        MentorTable valores = campo(tela, "tblApuracaoValores");
        MentorTable maquinas = campo(tela, "tblApuracaoLeituraProdAtvMaqs");
        // The screen's collected messages serve as the failure text, so a refused calculation
        // shows why.
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, itens.getObjects().size());
        ApuracaoLeituraProdutosAtivosItem item = (ApuracaoLeituraProdutosAtivosItem) itens.getObjects().get(0);
        // 5.0 is 3 + 2: the 5 July reading and the 31 July 18:30 one, which a final date of 31
        // July still covers. The 1 August reading of 7 is outside the period, and 5 × 2.5 gives
        // 12.5.
        assertEquals(5.0, item.getQuantidade(), 0.001);
        assertEquals(2.5, item.getValorUnitario(), 0.001);
        assertEquals(12.5, item.getValorTotal(), 0.001);
        assertEquals(1, valores.getObjects().size());
        // The franchise comes from the classification: 10 units × 2.0 = 20.0.
        assertEquals(10.0, ((ApuracaoLeiProdAtvValores) valores.getObjects().get(0)).getFranquia(), 0.001);
        assertEquals(20.0, ((ApuracaoLeiProdAtvValores) valores.getObjects().get(0)).getValorFranquia(), 0.001);
        assertEquals(1, maquinas.getObjects().size());

        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
        // Kept in the static field right away, so cleanup removes the calculation even if a later
        // assertion fails.
        apuracao = ((ApuracaoLeituraProdutosAtivos) tela.getCurrentObject()).getIdentificador();
        assertNotNull(TelasTeste.MENSAGENS.toString(), apuracao);
        Session s = CoreBdUtil.getInstance().getSession();
        // Clearing the session makes the next get read the saved rows instead of cached objects.
        s.clear();
        ApuracaoLeituraProdutosAtivos salva = s.get(ApuracaoLeituraProdutosAtivos.class, apuracao);
        assertEquals(contrato.getIdentificador(), salva.getContratoLocacao().getIdentificador());
        assertEquals(12.5, salva.getApuracaoLeituraProdutosAtivosItem().get(0).getValorTotal(), 0.001);
        assertEquals(maquina.getIdentificador(), salva.getApuracaoLeituraProdutosAtivosMaquinas().get(0).getAtivoCentroEstoque().getIdentificador());
        // The machine's row points to the same item row the calculation holds.
        assertEquals(salva.getApuracaoLeituraProdutosAtivosItem().get(0).getIdentificador(),
                salva.getApuracaoLeituraProdutosAtivosMaquinas().get(0).getApuracaoLeituraProdutos().get(0).getIdentificador());
    }

    /**
     * Saves one reading of the shared contract and machine at the given time, with a single output
     * item for the grade and centre; the item list is set on the reading after both are saved.
     */
    private static void leitura(Session s, Empresa empresa, GradeCor grade, CentroEstoque centro, Double vendida, Date quando) {
        LeituraProdAtivos l = new LeituraProdAtivos();
        l.setEmpresa(empresa);
        l.setContratoLocacao(contrato);
        l.setAtivoCentroEstoque(maquina);
        l.setDataCadastro(new Date());
        l.setDataHoraLeitura(quando);
        criar(s, l);
        LeituraProdAtivosITSaida it = new LeituraProdAtivosITSaida();
        it.setLeituraProdAtivos(l);
        it.setGradeCor(grade);
        it.setCentroEstoque(centro);
        it.setQuantidadeVendida(vendida);
        criar(s, it);
        l.setItensLeitura(new ArrayList<>(Arrays.asList(it)));
    }

    /**
     * Saves the object and records it for cleanup, returning it so callers can assign it in place.
     */
    private static <T> T criar(Session s, T o) {
        s.save(o);
        CRIADOS.add(o);
        return o;
    }

    /**
     * The month counts from 1 and is converted for the calendar: data(2001, 7, 31) is 31 July 2001
     * at midnight.
     */
    private static Date data(int ano, int mes, int dia) {
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }
}
