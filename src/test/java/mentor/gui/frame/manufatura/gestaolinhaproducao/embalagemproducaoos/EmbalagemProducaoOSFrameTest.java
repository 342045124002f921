package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.TipoEvento;

import contato.swing.ContatoComboBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.SwingUtilities;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.transferenciacentroestoque.EmbalagemProdTransferenciaCentroEstFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The production packaging screen's jobs.
 */
public class EmbalagemProducaoOSFrameTest {

    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Object o = CRIADOS.get(i);
            Service.simpleDelete(new CoreBaseDAO(), Service.simpleFindByPrimaryKey(new CoreBaseDAO(o.getClass()), (Long) o.getClass().getMethod("getIdentificador").invoke(o)));
        }
    }

    /**
     * Option 5 moves a closed packaging of 12 units, lying in the expedition centre where 12 were
     * set in the day before, to the deposit: one transfer of 12 of the product from expedition to
     * deposit, leaving 12 - 12 = 0 in expedition and 0 + 12 = 12 in the deposit.
     */
    @Test
    public void transferenciaDaEmbalagemParaOutroCentro() throws Exception {
        CentroEstoque expedicao = centro("EXPEDICAO");
        CentroEstoque deposito = centro("DEPOSITO");
        Produto produto = new Produto();
        produto.setNome("CAIXA TRANSFERIDA " + System.nanoTime());
        produto.setLoteUnico((short) 0);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(salvar(produto));
        GradeCor gc = new GradeCor();
        gc.setProdutoGrade(salvar(pg));
        gc = salvar(gc);
        ImplantacaoSaldos implantacao = new ImplantacaoSaldos();
        implantacao.setEmpresa(StaticObjects.getLogedEmpresa());
        implantacao.setDataEntradaSaida(new Date(System.currentTimeMillis() - 86400000L));
        ItemImplantaSaldo implantado = new ItemImplantaSaldo();
        implantado.setImplantacaoSaldos(implantacao);
        implantado.setCentroEstoque(expedicao);
        implantado.setProduto(produto);
        implantado.setQuantidadeTotal(12.0);
        GradeItemImpSaldo gradeImplantada = new GradeItemImpSaldo();
        gradeImplantada.setItemImplantaSaldo(implantado);
        gradeImplantada.setGradeCor(gc);
        gradeImplantada.setQuantidade(12.0);
        gradeImplantada.setDataMovimentacao(implantacao.getDataEntradaSaida());
        implantado.setGradeItem(new ArrayList<>(Arrays.asList(gradeImplantada)));
        implantacao.setItemImplantaSaldo(new ArrayList<>(Arrays.asList(implantado)));
        salvar(implantacao);
        EmbalagemProducaoOS embalagem = new EmbalagemProducaoOS();
        embalagem.setEmpresa(StaticObjects.getLogedEmpresa());
        embalagem.setDataAbertura(new Date());
        embalagem.setDataFechamento(new Date());
        ItemEmbalagemProducaoOS item = new ItemEmbalagemProducaoOS();
        item.setEmbalagemProducaoOS(embalagem);
        item.setGradeCor(gc);
        item.setCentroEstoque(expedicao);
        item.setQuantidade(12.0);
        embalagem.setItemEmbalagemProducaoOS(new ArrayList<>(Arrays.asList(item)));
        Long id = salvar(embalagem).getIdentificador();

        EmbalagemProducaoOSFrame tela = abrir(EmbalagemProducaoOSFrame.class);
        TelasTeste.MENSAGENS.clear();
        TelasTeste.aoAbrir(EmbalagemProdTransferenciaCentroEstFrame.class, w -> {
            try {
                SearchEntityFrame destino = TelasTeste.campo(w, "pnlCentroDestino");
                destino.setCurrentObject(deposito);
                destino.currentObjectToScreen();
                botao(w, "Salvar").doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        naEdt(() -> {
            tela.setCurrentObject(Service.simpleFindByPrimaryKey(new CoreBaseDAO(EmbalagemProducaoOS.class), id));
            tela.currentObjectToScreen();
        });
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(5)));
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("A Transferencia de Centro de Estoque foi gerada com sucesso!")));
        List<Object[]> transferidos = CoreBdUtil.getInstance().executeWork(s -> s.createQuery(
                "select i, t.origem, t.destino from ItemTransfCentroEstoque i join fetch i.gradeItemTransCentroEst join i.transfCentroEstoque t where t.itemEmbalagemProdOS.embalagemProducaoOS.identificador = :e")
                .setParameter("e", id).list());
        assertEquals(1, transferidos.size());
        ItemTransfCentroEstoque t = (ItemTransfCentroEstoque) transferidos.get(0)[0];
        assertEquals(produto, t.getProduto());
        assertEquals(12.0, t.getQuantidadeTotal(), 0.0001);
        assertEquals(12.0, t.getGradeItemTransCentroEst().get(0).getQuantidade(), 0.0001);
        assertEquals(Arrays.asList(expedicao, deposito, expedicao, deposito),
                Arrays.asList(t.getOrigem(), t.getDestino(), transferidos.get(0)[1], transferidos.get(0)[2]));
        assertEquals(0.0, saldo(produto, gc, expedicao), 0.0001);
        assertEquals(12.0, saldo(produto, gc, deposito), 0.0001);
    }

    /**
     * The screen opened from the menu offers the boxes and the event types the user registered (a
     * type registered is not one of the system's fixed types).
     */
    @Test
    public void telaOfereceOsTiposDeEventoCadastrados() throws Exception {
        Embalagem caixa = new Embalagem();
        caixa.setNome("CAIXA PADRAO");
        salvar(caixa);
        TipoEvento tipo = new TipoEvento();
        tipo.setDescricao("EMBALAGEM " + System.nanoTime());
        // Kept: the program and other tests find event types by their identifiers (production is 3).
        Service.simpleSave(new CoreBaseDAO(), tipo);
        TelasTeste.MENSAGENS.clear();
        EmbalagemProducaoOSFrame tela = abrir(EmbalagemProducaoOSFrame.class);
        ContatoComboBox tipos = TelasTeste.campo(tela, "cmbTipoEvento");
        List<Object> oferecidos = new ArrayList<>();
        for (int i = 0; i < tipos.getItemCount(); i++) {
            oferecidos.add(tipos.getItemAt(i));
        }
        assertTrue(TelasTeste.MENSAGENS.toString(), oferecidos.contains(tipo));
    }

    private static double saldo(Produto produto, GradeCor gc, CentroEstoque centro) throws Exception {
        return SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(produto, gc, new Date(), null, centro, StaticObjects.getLogedEmpresa(),
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9, (short) 1, null).getQuantidade();
    }

    private static CentroEstoque centro(String descricao) throws Exception {
        CentroEstoque c = new CentroEstoque();
        c.setDescricao(descricao);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setTipoEstProprioTerceiros((short) 1);
        return salvar(c);
    }

    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        CRIADOS.add(salvo);
        return salvo;
    }
}
