package mentor.utilities.genero;

import com.touchcomp.basementor.model.vo.Genero;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class GeneroUtilities {

    /**
     * The genero of the given code (the first two digits of an NCM); ExceptionNotFound when none.
     */
    public static Genero findGeneroByCodigo(String codigo) throws ExceptionService, ExceptionNotFound {
        List<Genero> generos = (List<Genero>) Service.simpleFindByCriteria(DAOFactory.getInstance().getGeneroDAO(), "codigo", codigo, 0, null, true);
        if (generos.isEmpty()) {
            throw new ExceptionNotFound("Gênero não encontrado.");
        }
        return generos.get(0);
    }
}
