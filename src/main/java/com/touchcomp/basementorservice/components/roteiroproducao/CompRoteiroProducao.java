package com.touchcomp.basementorservice.components.roteiroproducao;

import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.RoteiroProducao;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The phases of a production route.
 */
public class CompRoteiroProducao {

    /**
     * The active phases (ativo 1) of the route, in their order.
     */
    public static List<FaseProdutiva> getFasesAtivas(RoteiroProducao roteiro) {
        return roteiro.getFasesProdutivas().stream()
                .filter(f -> f.getAtivo() != null && f.getAtivo() == 1)
                .sorted(Comparator.comparing(FaseProdutiva::getNumeroOrdem, Comparator.nullsLast(Comparator.naturalOrder())))
                .collect(Collectors.toList());
    }

    /**
     * The first active phase of the route, or null.
     */
    public static FaseProdutiva getFirstAtiva(RoteiroProducao roteiro) {
        List<FaseProdutiva> ret = getFasesAtivas(roteiro);
        return ret.isEmpty() ? null : ret.get(0);
    }
}
