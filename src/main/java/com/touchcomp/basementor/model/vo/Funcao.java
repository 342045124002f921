/*
 * JPA entity for table funcao holding a descricao, a Double valorReferenciaHora, a link to Cbo and
 * the EsocPreEvento rows that point back to it. The pre-event list is the inverse side of a
 * one-to-many with cascade ALL. Persisting, merging or removing a Funcao is therefore carried over
 * to every EsocPreEvento in that list.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "funcao")
public class Funcao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_funcao")
    private Long identificador;

    /**
     * The foreign key id_cbo lives in this table.
     */
    @ManyToOne
    @JoinColumn(name = "id_cbo")
    private Cbo cbo;

    private String descricao;

    /**
     * mappedBy funcao puts the foreign key in EsocPreEvento, so an element added here is linked
     * only if its own funcao field is also set. Removing an element from the list does not delete
     * it, because orphan removal is not enabled.
     */
    @OneToMany(mappedBy = "funcao", cascade = CascadeType.ALL)
    private List<EsocPreEvento> preEventosEsocial;

    private Double valorReferenciaHora;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    public Double getValorReferenciaHora() {
        return valorReferenciaHora;
    }

    public void setValorReferenciaHora(Double valorReferenciaHora) {
        this.valorReferenciaHora = valorReferenciaHora;
    }

    public Cbo getCbo() {
        return cbo;
    }

    public void setCbo(Cbo cbo) {
        this.cbo = cbo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Shows descricao through ToolBaseMethodsVO.toString with pattern {0}, leaving out the key.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Funcao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Funcao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
