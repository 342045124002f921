package mentor.gui.frame.locacao.transfprodmaquinasexpressas;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemAtivoCentroEstoque;
import com.touchcomp.basementor.model.vo.LeituraProdAtivos;
import com.touchcomp.basementor.model.vo.LeituraProdAtivosITSaida;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.RotaLeituraAtivos;
import com.touchcomp.basementor.model.vo.TransfProdAtivosLei;
import com.touchcomp.basementor.model.vo.TransfProdAtivosLeiItem;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The analysis of the readings on the transfer screen opened from the menu: a reading in no
 * transfer gives its machine's products to refill up to their capacity, one already full none.
 */
public class TransfProdAtivosFrameTest {

    private static final List<Object> CRIADOS = new ArrayList<>();
    private static CentroEstoque origem;
    private static RotaLeituraAtivos rota;
    private static LeituraProdAtivosITSaida falta;
    private static LeituraProdAtivosITSaida cheio;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            Empresa empresa = (Empresa) s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
            origem = centro(s, empresa, "Depósito da rota");
            CentroEstoque maquina = centro(s, empresa, "Máquina da recepção");
            rota = criar(s, new RotaLeituraAtivos());
            LeituraProdAtivos l = new LeituraProdAtivos();
            l.setEmpresa(empresa);
            l.setDataCadastro(new Date());
            l.setDataHoraLeitura(new Date(System.currentTimeMillis() - 3600000L));
            criar(s, l);
            falta = item(s, l, maquina, grade(s, empresa, "Água"), 3.0, 2.0, 10.0);
            cheio = item(s, l, maquina, grade(s, empresa, "Suco"), 0.0, 6.0, 6.0);
            l.setItensLeitura(new ArrayList<>(Arrays.asList(falta, cheio)));
            return null;
        });
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            Collections.reverse(CRIADOS);
            for (Object o : CRIADOS) {
                s.createQuery("delete from " + o.getClass().getSimpleName() + " o where o.identificador = :id")
                        .setParameter("id", s.getSessionFactory().getPersistenceUnitUtil().getIdentifier(o)).executeUpdate();
            }
            return null;
        });
    }

    @Test
    public void analisaAsLeiturasSemTransferencia() throws Exception {
        TransfProdAtivosFrame tela = abrir(TransfProdAtivosFrame.class);
        assertNotNull(tela);
        ContatoTable leituras = campo(tela, "tblTransfProdLei");
        int antes = Collections.frequency(TelasTeste.MENSAGENS, "Itens processados.");
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoDateTimeTextField) campo(tela, "txtDataProcessamentoTrans")).setDate(new Date());
            ((SearchEntityFrame) campo(tela, "pnlCentroEstoqueOrigem")).setCurrentObject(origem);
            ((SearchEntityFrame) campo(tela, "pnlRotaAtivos")).setCurrentObject(rota);
            ((ContatoButton) campo(tela, "btnPesquisarLeituras")).doClick();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> Collections.frequency(TelasTeste.MENSAGENS, "Itens processados.") > antes));
        TransfProdAtivosLeiItem repor = null;
        TransfProdAtivosLeiItem naoRepor = null;
        for (Object o : leituras.getObjects()) {
            for (TransfProdAtivosLeiItem i : ((TransfProdAtivosLei) o).getItens()) {
                if (i.getLeituraProdAtivosITSaida().getIdentificador().equals(falta.getIdentificador())) {
                    repor = i;
                } else if (i.getLeituraProdAtivosITSaida().getIdentificador().equals(cheio.getIdentificador())) {
                    naoRepor = i;
                }
            }
        }
        assertNotNull(repor);
        assertEquals(Short.valueOf((short) 0), repor.getTipoOperacao());
        assertEquals(8.0, repor.getQuantidadeRepoe(), 0.001);
        assertEquals(falta.getGradeCor().getIdentificador(), repor.getGradeCorRepoe().getIdentificador());
        assertEquals(Short.valueOf((short) 3), naoRepor.getTipoOperacao());
    }

    private static CentroEstoque centro(Session s, Empresa empresa, String descricao) {
        CentroEstoque c = new CentroEstoque();
        c.setDescricao(descricao);
        c.setEmpresa(empresa);
        return criar(s, c);
    }

    private static GradeCor grade(Session s, Empresa empresa, String nome) {
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        criar(s, produto);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg.setEmpresa(empresa);
        criar(s, pg);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade.setAtivo((short) 1);
        return criar(s, grade);
    }

    private static LeituraProdAtivosITSaida item(Session s, LeituraProdAtivos l, CentroEstoque maquina, GradeCor grade, Double vendida, Double estoque, Double capacidade) {
        ItemAtivoCentroEstoque capacidadeMaq = new ItemAtivoCentroEstoque();
        capacidadeMaq.setCentroEstoque(maquina);
        capacidadeMaq.setGradeCor(grade);
        capacidadeMaq.setQuantidadeMaxima(capacidade);
        criar(s, capacidadeMaq);
        LeituraProdAtivosITSaida it = new LeituraProdAtivosITSaida();
        it.setLeituraProdAtivos(l);
        it.setGradeCor(grade);
        it.setCentroEstoque(maquina);
        it.setItemAtivoCentroEstoque(capacidadeMaq);
        it.setQuantidadeVendida(vendida);
        it.setQuantidadeEstoque(estoque);
        return criar(s, it);
    }

    private static <T> T criar(Session s, T o) {
        s.save(o);
        CRIADOS.add(o);
        return o;
    }
}
