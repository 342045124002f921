package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "tipo_param_cod_aux_produto")
public class TipoParamCodAuxProduto implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tipo_param_cod_aux_produto")
    private Long identificador;

    private Short fixo;

    private Short indice;

    private String mascara;

    private Short tipoVariavelCodAuxProduto;

    private String variavelFixa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getFixo() {
        return fixo;
    }

    public void setFixo(Short fixo) {
        this.fixo = fixo;
    }

    public Short getIndice() {
        return indice;
    }

    public void setIndice(Short indice) {
        this.indice = indice;
    }

    public String getMascara() {
        return mascara;
    }

    public void setMascara(String mascara) {
        this.mascara = mascara;
    }

    public Short getTipoVariavelCodAuxProduto() {
        return tipoVariavelCodAuxProduto;
    }

    public void setTipoVariavelCodAuxProduto(Short tipoVariavelCodAuxProduto) {
        this.tipoVariavelCodAuxProduto = tipoVariavelCodAuxProduto;
    }

    public String getVariavelFixa() {
        return variavelFixa;
    }

    public void setVariavelFixa(String variavelFixa) {
        this.variavelFixa = variavelFixa;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TipoParamCodAuxProduto) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TipoParamCodAuxProduto) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
