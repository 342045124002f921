/*
 * Stores a fixed option for a DadoAdicionalBI, pairing a descricao with a text valor. Its text
 * form is built from the description, and identity comes only from the generated identificador.
 * The dadoAdicional link can be set but has no getter here.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "valor_fixo_dado_adicional")
public class ValorFixoDadoAdicional implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_valor_fixo_dado_adicional")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_dado_adicional")
    private DadoAdicionalBI dadoAdicional;

    private String descricao;

    private String valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setDadoAdicional(DadoAdicionalBI dadoAdicional) {
        this.dadoAdicional = dadoAdicional;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    @Override
    public String toString() {
        // Fills the single placeholder of the pattern "{0}" with getDescricao(), so the rendered
        // text is built from descricao alone and never from valor.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances, having a null identifier, equal only themselves.
        if (!(other instanceof ValorFixoDadoAdicional) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ValorFixoDadoAdicional) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashing uses the identifier alone: 629 while null, 17*37+10 = 639 for identifier 10.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
