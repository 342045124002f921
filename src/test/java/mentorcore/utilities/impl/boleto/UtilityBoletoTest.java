package mentorcore.utilities.impl.boleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.BusinessIntConsHQL;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.auxmain.SpringMain;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.spring.defaultimpl.ConfSpringVoClassProviderAll;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The boletos of titles as the boleto panel of the billing batch emits them: saved in the title's
 * wallet and drawn by the wallet's BI, one active boleto a title.
 */
public class UtilityBoletoTest {

    private static final String LAYOUT = "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"BOLETO\" pageWidth=\"595\" pageHeight=\"200\" columnWidth=\"555\" leftMargin=\"20\" rightMargin=\"20\" topMargin=\"20\" bottomMargin=\"20\">"
            + "<field name=\"valor\" class=\"java.lang.Double\"/><detail><band height=\"20\"><textField><reportElement x=\"0\" y=\"0\" width=\"200\" height=\"20\"/>"
            + "<textFieldExpression><![CDATA[String.valueOf($F{valor})]]></textFieldExpression></textField></band></detail></jasperReport>";

    /**
     * Deleted last first; a title takes its boletos with it.
     */
    private final List<Object> criados = new ArrayList<Object>();
    private File layout;

    @BeforeClass
    public static void iniciarBanco() {
        if (!ConfApplicationContext.isSpringFullyLoaded()) {
            SpringMain.iniciarFullBD(new ConfSpringVoClassProviderAll());
        }
    }

    @After
    public void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
        if (layout != null) {
            layout.delete();
        }
    }

    @Test
    public void boletoDoTituloPeloBIDaCarteira() throws Exception {
        CarteiraCobranca carteira = carteiraComBI();
        Titulo titulo = new Titulo();
        titulo.setValor(150.25);
        titulo.setPagRec((short) 1);
        titulo.setCarteiraCobranca(carteira);
        titulo = salvar(titulo);

        ResultProcessGerBol res = new UtilityBoleto().converterSalvarEGerarBoletoTitulo(Arrays.asList(titulo), new OpcoesFinanceiras(), new Usuario(), null);
        assertFalse(res.getErrosGerados(), res.hasErrors());
        assertEquals(1, res.getDataOutput().size());
        assertTrue(res.getDataOutput().get(0).getFile().length() > 0);
        BoletoTitulo boleto = new UtilityBoleto().getBoletoAtivo(titulo);
        assertEquals(carteira, boleto.getCarteiraCobranca());

        // Emitted again, the title keeps its one active boleto of that wallet.
        res = new UtilityBoleto().converterSalvarEGerarBoletoTitulo(Arrays.asList(titulo), new OpcoesFinanceiras(), new Usuario(), null);
        assertEquals(1, res.getDataOutput().size());
        assertEquals(1, titulo.getBoletoTitulo().size());
        assertEquals(boleto, new UtilityBoleto().getBoletoAtivo(titulo));
    }

    @Test
    public void carteiraSemBIFicaNosErros() throws Exception {
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setDescricao("Carteira sem BI");
        carteira = salvar(carteira);
        Titulo titulo = new Titulo();
        titulo.setCarteiraCobranca(carteira);
        titulo = salvar(titulo);

        ResultProcessGerBol res = new UtilityBoleto().converterSalvarEGerarBoletoTitulo(Arrays.asList(titulo), new OpcoesFinanceiras(), new Usuario(), null);
        assertTrue(res.getErrosGerados().contains("Carteira sem BI"));
        assertTrue(res.getDataOutput().isEmpty());
        assertEquals(null, new UtilityBoleto().getBoletoAtivo(titulo));
    }

    /**
     * A wallet whose BI reads the boleto's title value by the boleto the utility binds.
     */
    private CarteiraCobranca carteiraComBI() throws Exception {
        layout = File.createTempFile("boleto", ".jrxml");
        Files.write(layout.toPath(), LAYOUT.getBytes(StandardCharsets.UTF_8));
        BusinessIntConsHQL hql = new BusinessIntConsHQL();
        hql.setQuery("select t.valor as valor from BoletoTitulo b inner join b.titulo t where b.identificador = :idBoleto");
        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setDescricao("Boleto");
        bi.setTipoBI((short) 2);
        bi.setBusinessIntConsHQL(hql);
        bi.setCaminhoJrxmlLayoutDef(layout.getAbsolutePath());
        DadoAdicionalBI dado = new DadoAdicionalBI();
        dado.setBusinessInteligence(bi);
        dado.setChaveParametro("idBoleto");
        dado.setClassePesquisa("BoletoTitulo");
        dado.setMetodoPesquisa("identificador");
        dado.setClasseParametro("java.lang.Long");
        bi.setDadosAdicionalBI(new ArrayList<DadoAdicionalBI>(Arrays.asList(dado)));
        salvar(hql);
        bi = salvar(bi);
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setDescricao("Carteira com BI");
        carteira.setBiVincCartCobEnvioMassa(bi);
        return salvar(carteira);
    }

    private <T> T salvar(T o) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(o);
        criados.add(salvo);
        return salvo;
    }
}
