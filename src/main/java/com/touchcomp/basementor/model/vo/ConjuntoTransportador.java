/*
 * Represents a set in conjunto_transportador made of a Motorista, a TransportadorAgregado, a date
 * range from dataInicial to dataFinal, and a list of ConjuntoTranspVeiculo rows naming the
 * vehicles. The vehicle rows own the foreign key, and every operation on the set cascades to them,
 * so the set and its vehicles are saved and removed together. equals and hashCode use only the
 * identifier, while toString works from the driver's person.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "conjunto_transportador")
public class ConjuntoTransportador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_conjunto_transportador")
    private Long identificador;

    /**
     * Each ConjuntoTranspVeiculo added here also needs setConjuntoTransportador(this), because the
     * child's field, not this list, decides the stored link.
     */
    @OneToMany(mappedBy = "conjuntoTransportador", cascade = CascadeType.ALL)
    private List<ConjuntoTranspVeiculo> conjuntoTranspVeiculo;

    /**
     * TemporalType.DATE keeps only the calendar day. Any time of day set on these Date values is
     * lost on save and reads back as midnight.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @ManyToOne
    @JoinColumn(name = "id_motorista")
    private Motorista motorista;

    @ManyToOne
    @JoinColumn(name = "id_transportador_agregado")
    private TransportadorAgregado transportadorAgregado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ConjuntoTranspVeiculo> getConjuntoTranspVeiculo() {
        return conjuntoTranspVeiculo;
    }

    public void setConjuntoTranspVeiculo(List<ConjuntoTranspVeiculo> conjuntoTranspVeiculo) {
        this.conjuntoTranspVeiculo = conjuntoTranspVeiculo;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Motorista getMotorista() {
        return motorista;
    }

    public void setMotorista(Motorista motorista) {
        this.motorista = motorista;
    }

    public TransportadorAgregado getTransportadorAgregado() {
        return transportadorAgregado;
    }

    public void setTransportadorAgregado(TransportadorAgregado transportadorAgregado) {
        this.transportadorAgregado = transportadorAgregado;
    }

    /**
     * A set is known by its driver's name.
     */
    @Override
    public String toString() {
        // When no driver is set, this passes null to the helper. Otherwise it hands over the
        // Pessoa object itself rather than a string.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getMotorista() != null ? getMotorista().getPessoa() : null});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Because this object's identifier is required before comparing, an unsaved set is unequal
        // to every object except itself.
        if (!(other instanceof ConjuntoTransportador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ConjuntoTransportador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
