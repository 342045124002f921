/*
 * Saves a grouped billing-value calculation, then computes bar codes for the active boletos of
 * every title in the saved group's items. The returned group is the instance saveOrUpdate gives
 * back, with the new bar codes set on its boletos.
 */
package mentor.service.impl.apuracaovalorescontsistemas;

import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.GrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.ItemGrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.Titulo;

import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

public class ServiceApuracaoValoresContSistemas extends Service {

    public static final String SALVAR_APURACAO_GERAR_BOLETOS = "salvarApuracaoGerarBoletos";

    public Object salvarApuracaoGerarBoletos(CoreRequestContext cq) throws ExceptionDatabase, ExceptionGeracaoTitulos, ExceptionService {
        GrupoApuracaoVlrContSistemas g = (GrupoApuracaoVlrContSistemas) cq.getAttribute("grupo");
        // The title number type comes from the financial options and is read once, so every bar
        // code in this call uses the same setting.
        Short tipoNumero = StaticObjects.getOpcaoFinanceira().getTipoNumeroTitulo();
        g = (GrupoApuracaoVlrContSistemas) CoreDAOFactory.getInstance().getDAOGrupoApuracaoVlrContSistemas().saveOrUpdate(g);
        // Flushing writes the pending inserts and updates from saveOrUpdate to the database before
        // the loop walks the titles and boletos.
        CoreBdUtil.getInstance().getSession().flush();
        for (ItemGrupoApuracaoVlrContSistemas ig : g.getItemGrupoApuracaoVlrContSistemas()) {
            for (Titulo t : ig.getTitulos()) {
                for (BoletoTitulo b : t.getBoletoTitulo()) {
                    // Only boletos with ativo equal to 1 get a new bar code; any other boleto
                    // keeps whatever code it already had.
                    if (b.getAtivo() == (short) 1) {
                        b.setCodigoBarras(CoreUtilityFactory.getUtilityBoleto().getCodigoBarras(b, tipoNumero));
                    }
                }
            }
        }
        return g;
    }

}
