/*
 * Builds a GNRE per-state configuration query from the environment, state, revenue code and
 * courier flag, and sends it through ServiceGnreConsultaConfigUF. consultarConfigUFGuiaGnre calls
 * getTConsultaConfigUf to assemble the request and then passes it to the service. URL and JAXB
 * errors are logged rather than thrown, and the method returns an empty string in either case.
 */
package mentor.service.impl.guiagnre;

import guiagnre.exception.ExceptionGuiaGnre;
import guiagnre.model.TConsultaConfigUf;
import guiagnre.model.TSimNao;
import guiagnre.model.TUf;
import guiagnre.services.ServiceGnreConsultaConfigUF;

import java.net.MalformedURLException;
import java.util.List;

import javax.xml.bind.JAXBException;

import mentorcore.tools.ClearUtil;

import org.apache.log4j.Logger;

class UtilSefazConsultaConfigUFGuiaGnre {

    private static Logger logger = Logger.getLogger(UtilSefazConsultaConfigUFGuiaGnre.class);


    public String consultarConfigUFGuiaGnre(List confConexaoGnre, Short tipoAmbiente, final String uf, final String codigoReceita, Short courier) throws ExceptionGuiaGnre {
        try {
            TConsultaConfigUf consulta = getTConsultaConfigUf(tipoAmbiente, uf, codigoReceita, courier);
            ServiceGnreConsultaConfigUF service = new ServiceGnreConsultaConfigUF();
            service.consultaStatusServico(consulta);
        } catch (MalformedURLException ex) {
            logger.error(ex.getMessage());
        } catch (JAXBException ex) {
            logger.error(ex.getMessage());
        }
        return "";
    }


    private TConsultaConfigUf getTConsultaConfigUf(Short tipoAmbiente, final String uf, final String codigoReceita, Short courier) {
        TConsultaConfigUf.Receita receita = new TConsultaConfigUf.Receita();

        // courier is unboxed here, so a null value throws NullPointerException. A value of 1 maps
        // to TSimNao.S, and any other number, such as 0 or 2, maps to TSimNao.N.
        if (courier == 1) {
            receita.setCourier(TSimNao.S);
        } else {
            receita.setCourier(TSimNao.N);
        }

        receita.setValue(ClearUtil.refina(codigoReceita));

        TConsultaConfigUf consulta = new TConsultaConfigUf();
        consulta.setAmbiente(String.valueOf(tipoAmbiente));
        // TUf.valueOf needs uf to match an enum constant name exactly; any other string, or null,
        // throws.
        consulta.setUf(TUf.valueOf(uf));
        consulta.setReceita(receita);
        return consulta;
    }

}
