package mentor.gui.frame.manufatura;

import static mentor.RelatoriosTeste.painelImpresso;
import static mentor.RelatoriosTeste.textos;
import static mentor.RelatoriosTeste.visualizado;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.EmbalagemProducao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.RoteiroProducao;

import contato.swing.ContatoComboBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.RoteiroProducaoFrame;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.relatorios.IndividualRoteiroProducaoFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemcargacelula.ListagemCargaCelulaFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.etiqueta.EtiquetaUtilities;

import mentorcore.dao.CoreBaseDAO;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The production reports filled from the rows their screens give, read back as the viewer shows
 * them.
 */
public class RelatoriosManufaturaTest {

    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    private static <T> T salvar(T o) throws Exception {
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        CRIADOS.add(s);
        return s;
    }

    /**
     * The machine load listing of a period: the cell and the hours foreseen on it in the period.
     */
    @Test
    public void cargaMaquina() throws Exception {
        PeriodoProducao periodo = new PeriodoProducao();
        periodo.setDescricao("PERIODO CARGA " + System.nanoTime());
        periodo.setAtivo((short) 1);
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setDataInicial(new Date());
        periodo.setDataFinal(new Date());
        periodo = salvar(periodo);
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("CELULA CARGA " + System.nanoTime());
        celula.setAtivo((short) 1);
        celula = salvar(celula);
        PrevOcupCelulaProdutiva ocupacao = new PrevOcupCelulaProdutiva();
        ocupacao.setCelulaProdutiva(celula);
        ocupacao.setPeriodoProducao(periodo);
        ocupacao.setNumeroHoras(37.0);
        salvar(ocupacao);

        ListagemCargaCelulaFrame tela = abrir(ListagemCargaCelulaFrame.class);
        assertNotNull(tela);
        PeriodoProducao escolhido = periodo;
        JasperPrint jp = visualizado(() -> {
            ContatoComboBox periodos = campo(tela, "cmbPeriodoProducao");
            periodos.setSelectedItem(escolhido);
            tela.print("", RelatorioService.VISUALIZAR);
        });
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains(celula.getDescricao()));
        assertTrue(textos.toString(), textos.contains("37,00") || textos.contains("37.00"));
        assertTrue(textos.toString(), textos.contains("-37,00") || textos.contains("-37.00"));
    }

    /**
     * The individual report of the production route shown on its screen, offered by its Imprimir.
     */
    @Test
    public void roteiroProducao() throws Exception {
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("ROTEIRO RELATORIO " + System.nanoTime());
        roteiro.setAtivo((short) 1);
        roteiro.setEmpresa(StaticObjects.getLogedEmpresa());
        roteiro = salvar(roteiro);
        RoteiroProducaoFrame tela = abrir(RoteiroProducaoFrame.class);
        RoteiroProducao mostrado = roteiro;
        TelasTeste.naEdt(() -> tela.setCurrentObject(mostrado));
        IndividualRoteiroProducaoFrame painel = painelImpresso(IndividualRoteiroProducaoFrame.class);
        assertNotNull(painel);
        JasperPrint jp = visualizado(() -> painel.print("", RelatorioService.VISUALIZAR));
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains(roteiro.getDescricao()));
        assertTrue(textos.toString(), textos.contains(String.valueOf(roteiro.getIdentificador())));
    }

    /**
     * The labels of a production package: a block per item with the package's code and user and
     * the item's product, grade and quantity.
     */
    @Test
    public void etiquetaEmbalagemProducao() throws Exception {
        Produto produto = new Produto();
        produto.setNome("CADEIRA GIRATORIA");
        produto.setNomeAuxiliar("CADEIRA GIR. PRETA");
        produto.setLoteUnico((short) 0);
        produto = salvar(produto);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg = salvar(pg);
        Cor cor = new Cor();
        cor.setNome("PRETO FOSCO");
        cor = salvar(cor);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade.setCor(cor);
        grade = salvar(grade);
        EmbalagemProducao embalagem = new EmbalagemProducao();
        embalagem.setCodigoBarras("EMB" + System.nanoTime());
        embalagem.setEmpresa(StaticObjects.getLogedEmpresa());
        embalagem.setUsuario(StaticObjects.getUsuario());
        embalagem.setDataAbertura(new Date());
        embalagem.setLacraEmbalagem((short) 1);
        ItemEmbalagemProducao item = new ItemEmbalagemProducao();
        item.setEmbalagemProducao(embalagem);
        item.setGradeCor(grade);
        item.setQuantidade(6.0);
        embalagem.setItemEmbalagemProducao(new ArrayList<>(Arrays.asList(item)));
        embalagem = salvar(embalagem);
        EmbalagemProducao impressa = embalagem;
        JasperPrint jp = visualizado(() -> EtiquetaUtilities.emitirEtiquetasEmbProducao(Arrays.asList(impressa)));
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains(embalagem.getCodigoBarras()));
        assertTrue(textos.toString(), textos.contains("CADEIRA GIR. PRETA"));
        assertTrue(textos.toString(), textos.contains("PRETO FOSCO"));
        assertTrue(textos.toString(), textos.contains(String.valueOf(produto.getIdentificador())));
        assertTrue(textos.toString(), textos.contains("true"));
    }
}
