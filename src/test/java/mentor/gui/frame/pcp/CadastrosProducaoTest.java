/*
 * Runs four register screens through the same round trip in salva. A record built in the test is
 * set on the screen, written to its fields and read back, validated and confirmed. It is then
 * loaded again by identifier and compared on the properties named in the call. Each saved row is
 * deleted in the same session that checks it. The manufacturing lot needs a product, which the
 * test saves and deletes by itself around the lot's round trip.
 */
package mentor.gui.frame.pcp;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.TipoServico;

import java.io.Serializable;
import java.util.GregorianCalendar;

import mentor.gui.TelasTeste;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.manutencaoequipamentos.tiposervico.TipoServicoFrame;
import mentor.gui.frame.dadosbasicos.embalagem.EmbalagemFrame;
import mentor.gui.frame.estoque.lotefabricacao.LoteFabricacaoFrame;
import mentor.gui.frame.pcp.tipoeventoosprod.TipoEventoFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The registers of production and maintenance, each opened from the menu: a record shown on the
 * screen is read back from it, saved, and found again with the values shown.
 */
public class CadastrosProducaoTest {

    /**
     * Logs in once before the test opens any screen.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @Test
    public void cadaCadastroSalvaOQueMostra() throws Exception {
        TipoServico tipoServico = new TipoServico();
        tipoServico.setPrioridade((short) 3);
        tipoServico.setAtivo((short) 1);
        // Each call names the properties that must survive the trip through the screen unchanged.
        salva(TipoServicoFrame.class, tipoServico, "prioridade", "ativo");

        TipoEvento tipoEvento = new TipoEvento();
        tipoEvento.setCodigo("SET");
        tipoEvento.setDescricao("SETUP DE MAQUINA");
        salva(TipoEventoFrame.class, tipoEvento, "codigo", "descricao");

        Embalagem embalagem = new Embalagem();
        embalagem.setNome("CAIXA 40X30");
        embalagem.setPeso(1.25);
        embalagem.setVolume(0.35);
        salva(EmbalagemFrame.class, embalagem, "nome", "peso", "volume");

        Produto produto = new Produto();
        produto.setNome("Resina do lote");
        produto.setAtivo((short) 1);
        // The lot refers to a product, which has no screen here, so the product is saved directly
        // in a session.
        CoreBdUtil.getInstance().executeWork(s -> s.save(produto));
        LoteFabricacao lote = new LoteFabricacao();
        lote.setLoteFabricacao("L2024-07");
        lote.setProduto(produto);
        // GregorianCalendar months count from 0, so 6 is July: the lot is made on 1 July 2024 and
        // expires on 1 July 2025.
        lote.setDataFabricacao(new GregorianCalendar(2024, 6, 1).getTime());
        lote.setDataValidade(new GregorianCalendar(2025, 6, 1).getTime());
        lote.setLoteBloqueado((short) 1);
        lote.setUnico((short) 0);
        salva(LoteFabricacaoFrame.class, lote, "loteFabricacao", "produto", "dataFabricacao", "dataValidade", "loteBloqueado", "unico");
        // Runs after salva has deleted the lot. merge attaches the product, saved in an earlier
        // session, to this one so that it can be deleted.
        CoreBdUtil.getInstance().executeWork(s -> {
            s.delete(s.merge(produto));
            return null;
        });
    }

    /**
     * Writing the record to the fields and reading it back means each compared value has passed
     * through the screen's controls. Validation must accept it before confirmAction saves it. The
     * saved row is then loaded by identifier, compared with the given record property by property,
     * and deleted.
     */
    private static void salva(Class<? extends BasePanel> classe, Object registro, String... propriedades) throws Exception {
        BasePanel tela = abrir(classe);
        naEdt(() -> {
            tela.setCurrentObject(registro);
            tela.currentObjectToScreen();
            tela.screenToCurrentObject();
            assertTrue(classe.getName(), tela.isValidBeforeSave());
            tela.confirmAction();
        });
        // Read as a bean property, since the record's type is only known at run time.
        Serializable id = (Serializable) PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        CoreBdUtil.getInstance().executeWork(s -> {
            Object salvo = s.get(registro.getClass(), id);
            for (String p : propriedades) {
                assertEquals(classe.getName() + "." + p, PropertyUtils.getProperty(registro, p), PropertyUtils.getProperty(salvo, p));
            }
            s.delete(salvo);
            return null;
        });
    }
}
